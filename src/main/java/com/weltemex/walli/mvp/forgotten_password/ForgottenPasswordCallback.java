/*
 * One callback per result type: a raw response, a RecoverCode or a Token. A failure in any
 * recovery step goes to onError.
 */
package com.weltemex.walli.mvp.forgotten_password;

import com.weltemex.walli.models.RecoverCode;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.response.ApiResponse;

import okhttp3.Response;

/**
 * Results of the three password-recovery requests.
 */
public interface ForgottenPasswordCallback {
    void onResponseReceived(Response response);
    void onRecoverCodeReceived(RecoverCode code);
    void onTokenReceived(Token token);
    void onError(ApiResponse error);
}
