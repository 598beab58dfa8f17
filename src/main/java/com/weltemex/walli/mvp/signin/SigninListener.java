/*
 * Either the Token from a successful sign-in or the ApiResponse of the failure.
 */
package com.weltemex.walli.mvp.signin;

import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.response.ApiResponse;

/**
 * Outcome of a SigninModel request.
 */
public interface SigninListener {
    void onLoginSuccess(Token token);
    void onLoginError(ApiResponse error);
}
