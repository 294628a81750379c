// Stand-in for the ADAL library (com.microsoft.aad.adal): the company's ADFS sign-in service can't be had here.
// Written from the app's calls only (LoginActivity, LoginADALPresenter). It contacts no server: every acquisition
// signs in the user named by the system properties below and hands back an unsigned JWT with the claims the
// app reads (bm.TokenResponse), unless a test made the next acquisition fail with failNextAcquisition.
package com.microsoft.aad.adal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Sign-in against the authority. The signed-in user: system properties {@code mibitacora.usuario} (claim
 * {@code unique_name}, default "jperez"), {@code mibitacora.nombres} ({@code given_name}, default "Juan") and
 * {@code mibitacora.apellidos} ({@code family_name}, default "Pérez"). Callbacks run on the main thread.
 */
public class AuthenticationContext {

    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private static ADALError nextFailure;

    private final TokenCache cache = new TokenCache();

    public AuthenticationContext(Context context, String authority, boolean validateAuthority) {
    }

    /**
     * Test hook: the next acquisition (interactive or silent) calls the callback's onError with an
     * AuthenticationException of this code instead of signing in.
     */
    public static synchronized void failNextAcquisition(ADALError code) {
        nextFailure = code;
    }

    public void acquireToken(Activity activity, String resource, String clientId, String redirectUri,
                             PromptBehavior prompt, AuthenticationCallback<AuthenticationResult> callback) {
        acquire(callback);
    }

    public void acquireTokenSilentAsync(String resource, String clientId, String userId,
                                        AuthenticationCallback<AuthenticationResult> callback) {
        acquire(callback);
    }

    /**
     * The interactive sign-in opens no activity here: there is no result to handle.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public TokenCache getCache() {
        return cache;
    }

    private static synchronized ADALError takeNextFailure() {
        ADALError failure = nextFailure;
        nextFailure = null;
        return failure;
    }

    private void acquire(AuthenticationCallback<AuthenticationResult> callback) {
        ADALError failure = takeNextFailure();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                callback.onError(new AuthenticationException(failure, "Sign-in failed: " + failure));
            } else {
                callback.onSuccess(new AuthenticationResult(createAccessToken(),
                        AuthenticationResult.AuthenticationStatus.Succeeded));
            }
        });
    }

    private static String createAccessToken() {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("unique_name", System.getProperty("mibitacora.usuario", "jperez"))
                    .put("given_name", System.getProperty("mibitacora.nombres", "Juan"))
                    .put("family_name", System.getProperty("mibitacora.apellidos", "Pérez"))
                    .put("exp", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS);
            return base64Url(header) + "." + base64Url(payload) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
