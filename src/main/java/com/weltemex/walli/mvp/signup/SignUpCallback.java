package com.weltemex.walli.mvp.signup;

import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.response.ApiResponse;

/**
 * Outcomes of the SignupApi requests.
 */
public interface SignUpCallback {
    void onTokenReceived(Token token);
    void onError(ApiResponse error);

    /**
     * The answer of the e-mail check, whatever its code.
     */
    void onResponseError(ApiResponse response);
}
