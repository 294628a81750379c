// Stand-in for the ADAL library (com.microsoft.aad.adal): the company's ADFS sign-in service can't be had here.
// Written from the app's calls only (LoginADALPresenter); see AuthenticationContext.
package com.microsoft.aad.adal;

/**
 * Error codes of a failed acquisition (the two the app tells apart, and one it shows as a general error).
 */
public enum ADALError {
    AUTH_FAILED,
    AUTH_FAILED_CANCELLED,
    DEVICE_INTERNET_IS_NOT_AVAILABLE
}
