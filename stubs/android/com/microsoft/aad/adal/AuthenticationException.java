// Stand-in for the ADAL library (com.microsoft.aad.adal): the company's ADFS sign-in service can't be had here.
// Written from the app's calls only (LoginADALPresenter); see AuthenticationContext.
package com.microsoft.aad.adal;

/**
 * A failed acquisition, with its error code.
 */
public class AuthenticationException extends Exception {

    private final ADALError code;

    public AuthenticationException(ADALError code, String message) {
        super(message);
        this.code = code;
    }

    public ADALError getCode() {
        return code;
    }
}
