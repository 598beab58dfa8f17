/*
 * Receives the sign-up token or error and the answer of the e-mail check, shows plain error text,
 * and exposes a Context through getViewContext.
 */
package com.weltemex.walli.mvp.signup;

import android.content.Context;

import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.response.ApiResponse;

/**
 * What SignUpPresenter needs from the sign-up screen.
 */
public interface SignupView {
    void onSignupSuccess(Token token);
    void onSignupError(ApiResponse response);
    void onEmailCheckResponse(ApiResponse response);
    void showError(String error);
    Context getViewContext();
}
