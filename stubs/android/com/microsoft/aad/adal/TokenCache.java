// Stand-in for the ADAL library (com.microsoft.aad.adal): the company's ADFS sign-in service can't be had here.
// Written from the app's calls only (LoginADALPresenter.logOut); see AuthenticationContext.
package com.microsoft.aad.adal;

/**
 * The token cache of an AuthenticationContext. The stand-in keeps no token between acquisitions,
 * so there is nothing to remove.
 */
public class TokenCache {

    public void removeAll() {
        // nothing is kept, nothing to remove
    }
}
