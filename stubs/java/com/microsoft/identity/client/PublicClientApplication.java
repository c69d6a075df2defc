/*
 * Stand-in for Microsoft's MSAL sign-in library (com.microsoft.identity.client), a sign-in
 * service that is not rebuilt (README, "Stand-ins"). It holds one signed-in account per process:
 * a silent request fails with MsalUiRequiredException until an interactive sign-in has put the
 * account in, then hands that account's access token. Callbacks come on the main thread, as
 * MSAL's do. No Microsoft service is reached.
 */
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.util.UUID;

public class PublicClientApplication {

    private static String account, accessToken;

    public static PublicClientApplication createSingleAccountPublicClientApplication(Context context) {
        return new PublicClientApplication();
    }

    /** Signs the account in (the stand-in asks nothing) and gives it a new access token. */
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        synchronized (PublicClientApplication.class) {
            account = loginHint;
            accessToken = "msal-" + UUID.randomUUID();
        }
        deliver(callback, result(accessToken), null);
    }

    public void acquireTokenSilentAsync(String[] scopes, String authority, AuthenticationCallback callback) {
        String token;
        synchronized (PublicClientApplication.class) {
            token = account == null ? null : accessToken;
        }
        deliver(callback, token == null ? null : result(token),
                token == null ? new MsalUiRequiredException("no_account_found", "No account is signed in") : null);
    }

    private static IAuthenticationResult result(String token) {
        return () -> token;
    }

    private static void deliver(AuthenticationCallback callback, IAuthenticationResult result, MsalUiRequiredException error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) callback.onSuccess(result);
            else callback.onError(error);
        });
    }
}
