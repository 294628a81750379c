// Stand-in for the ADAL library (com.microsoft.aad.adal): the company's ADFS sign-in service can't be had here.
// Written from the app's calls only (LoginADALPresenter); see AuthenticationContext.
package com.microsoft.aad.adal;

/**
 * A successful acquisition: the access token and its status.
 */
public class AuthenticationResult {

    public enum AuthenticationStatus {
        Succeeded
    }

    private final String accessToken;
    private final AuthenticationStatus status;

    AuthenticationResult(String accessToken, AuthenticationStatus status) {
        this.accessToken = accessToken;
        this.status = status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public AuthenticationStatus getStatus() {
        return status;
    }
}
