// Stand-in for the ADAL library (com.microsoft.aad.adal): the company's ADFS sign-in service can't be had here.
// Written from the app's calls only (LoginADALPresenter); see AuthenticationContext.
package com.microsoft.aad.adal;

/**
 * When the interactive sign-in asks for credentials; the stand-in never asks.
 */
public enum PromptBehavior {
    Auto,
    Always
}
