package mteams;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.PublicClientApplication;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

/**
 * Microsoft sign-in for the Teams calls: one client for the app, asking for the calendar scope.
 * The interactive sign-in offers the app's signed-in user as the account.
 */
public class AuthenticationHelper {
    private static AuthenticationHelper INSTANCE = null;
    private final PublicClientApplication mPCA;
    private final String[] mScopes = {"User.Read", "Calendars.ReadWrite"};
    private static final String AUTHORITY = "https://login.microsoftonline.com/common";

    private AuthenticationHelper(Context ctx) {
        mPCA = PublicClientApplication.createSingleAccountPublicClientApplication(ctx);
    }

    public static synchronized AuthenticationHelper getInstance(Context ctx) {
        if (INSTANCE == null) {
            INSTANCE = new AuthenticationHelper(ctx);
        }
        return INSTANCE;
    }

    public void acquireTokenInteractively(Activity activity, AuthenticationCallback callback) {
        mPCA.signIn(activity, CommonMethods.getstringvaluefromkey(activity, "user_name"), mScopes, callback);
    }

    public void acquireTokenSilently(AuthenticationCallback callback) {
        mPCA.acquireTokenSilentAsync(mScopes, AUTHORITY, callback);
    }
}
