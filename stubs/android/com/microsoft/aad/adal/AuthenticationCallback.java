// Stand-in for the ADAL library (com.microsoft.aad.adal): the company's ADFS sign-in service can't be had here.
// Written from the app's calls only (LoginADALPresenter); see AuthenticationContext.
package com.microsoft.aad.adal;

/**
 * Receives the outcome of an acquisition, on the main thread.
 */
public interface AuthenticationCallback<T> {

    void onSuccess(T result);

    void onError(Exception exc);
}
