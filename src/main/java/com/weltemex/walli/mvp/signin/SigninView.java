/*
 * Besides the two sign-in outcomes, the view supplies a Context to its presenter and shows plain
 * error text.
 */
package com.weltemex.walli.mvp.signin;

import android.content.Context;

import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.response.ApiResponse;

/**
 * What SigninPresenterImpl needs from the sign-in screen.
 */
public interface SigninView {
    Context getContext();
    void showError(String error);
    void onLoginSuccess(Token token);
    void onLoginError(ApiResponse error);
}
