package com.weltemex.walli.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.mvp.report_problem.ReportProblemActivity;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.WalliApiClient;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Guest (silent) sign-in and the problem report reached from the silent sign-in screen.
 */
public class SupportHelper {

    public interface AuthCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * A user with a token is already signed in. Otherwise a guest account is signed up with no
     * e-mail, name or password and the device's id as social id; its token is kept and the user
     * is marked silent.
     */
    public void ensureSignedIn(final Context context, final AuthCallback callback) {
        if (WalliApp.getInstance().isLoggedIn()) {
            callback.onSuccess();
            return;
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        WalliApiClient.getService()
                .signup(null, null, null, null, null, false, deviceId, Locale.getDefault().toString())
                .enqueue(new Callback<Token>() {
                    @Override
                    public void onResponse(Call<Token> call, Response<Token> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            WalliApp.getInstance().setToken(response.body());
                            AppPreferences.setUserSilent(context, true);
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<Token> call, Throwable t) {
                        callback.onFailure();
                    }
                });
    }

    public static void reportProblem(WalliApp app, Context context) {
        context.startActivity(new Intent(app, ReportProblemActivity.class));
    }
}
