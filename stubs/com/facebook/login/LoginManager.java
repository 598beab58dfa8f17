// Stand-in for the Facebook SDK (com.facebook.login.LoginManager): a login succeeds only with the account a
// test set through setTestAccount (the Graph "me" fields: id, email, first_name, last_name, picture...);
// without one it reports a cancel to the registered callback.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static JSONObject testAccount;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the profile the next logins answer with; null makes them cancel. */
    public static void setTestAccount(JSONObject me) {
        testAccount = me;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        final JSONObject account = testAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) return;
                if (account == null) {
                    target.onCancel();
                } else {
                    AccessToken token = new AccessToken(account);
                    AccessToken.setCurrentAccessToken(token);
                    target.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
