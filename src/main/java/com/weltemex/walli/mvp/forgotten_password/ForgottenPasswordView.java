/*
 * Operations the forgotten-password presenter calls on its screen, one per model outcome, plus a
 * Context used to load localized error strings.
 */
package com.weltemex.walli.mvp.forgotten_password;

import android.content.Context;

import com.weltemex.walli.models.RecoverCode;
import com.weltemex.walli.models.Token;

import okhttp3.Response;

public interface ForgottenPasswordView {

    void showRecoverCode(RecoverCode recoverCode);
    void showToken(Token token);
    void showMessage(String message);
    void showResponse(Response response);
    Context getContext();
}
