/*
 * Runs the three server steps of password recovery: asking for a code by email, checking that
 * code, and setting the new password. Each runs as an asynchronous Retrofit call whose outcome
 * goes to the ForgottenPasswordCallback given at construction. Every request also carries the
 * device's default locale string, such as "en_US". A 2xx status sends the parsed result to the
 * matching callback method. A non-2xx status or a failed call both end in onError, so the listener
 * handles errors through one path for all three steps.
 */
package com.weltemex.walli.mvp.forgotten_password;

import com.weltemex.walli.models.RecoverCode;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgottenPasswordModel implements ForgottenPasswordModelContract {

    /**
     * Fixed at construction; each callback below reads it only when its call completes.
     */
    private ForgottenPasswordCallback listener;

    public ForgottenPasswordModel(ForgottenPasswordCallback listener) {
        this.listener = listener;
    }

    @Override
    public void requestRecoveryCode(String email) {
        WalliApiClient
                .getService()
                .resetPasswordRequestCode(email, Locale.getDefault().toString())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // Only the raw OkHttp response is passed on and the body is not read
                            // here, so success is signalled by the status rather than by any
                            // content.
                            listener.onResponseReceived(response.raw());
                        } else {
                            // Any status outside 200–299, for example 422, lands here; the error
                            // body is parsed into an ApiResponse and the HTTP code (422) is
                            // attached so the listener can tell statuses apart.
                            ApiResponse error = ErrorMessages.getErrorResponse(response);
                            error.setStatusCode(response.code());
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached when no usable response exists, such as a network error, a
                        // timeout or a body that cannot be converted; the cause t is discarded in
                        // favour of the generic try-again error.
                        listener.onError(ErrorMessages.getTryAgainResponse());
                    }
                });
    }

    @Override
    public void verifyRecoveryCode(String recoverPasswordHash) {
        WalliApiClient
                .getService()
                .resetPasswordCode(recoverPasswordHash, Locale.getDefault().toString())
                .enqueue(new Callback<RecoverCode>() {
                    @Override
                    public void onResponse(Call<RecoverCode> call, Response<RecoverCode> response) {
                        if (response.isSuccessful()) {
                            listener.onRecoverCodeReceived(response.body());
                        } else {
                            ApiResponse error = ErrorMessages.getErrorResponse(response);
                            error.setStatusCode(response.code());
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<RecoverCode> call, Throwable t) {
                        listener.onError(ErrorMessages.getTryAgainResponse());
                    }
                });
    }

    @Override
    public void resetPassword(String recoverPasswordHash, String newPass, String newPassCheck) {
        WalliApiClient
                .getService()
                .resetPassword(recoverPasswordHash, newPass, newPassCheck, Locale.getDefault().toString())
                .enqueue(new Callback<Token>() {
                    @Override
                    public void onResponse(Call<Token> call, Response<Token> response) {
                        if (response.isSuccessful()) {
                            // A successful reset yields a Token, passed straight to
                            // onTokenReceived.
                            listener.onTokenReceived(response.body());
                        } else {
                            ApiResponse error = ErrorMessages.getErrorResponse(response);
                            error.setStatusCode(response.code());
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<Token> call, Throwable t) {
                        listener.onError(ErrorMessages.getTryAgainResponse());
                    }
                });
    }
}
