/*
 * Sends sign-up and email-check requests asynchronously through Retrofit and reports results to
 * the single SignUpCallback given at construction. Each sign-up call adds the default locale
 * string and passes a successful body to onTokenReceived. An error status becomes a parsed
 * ApiResponse with the HTTP code attached, which goes to onError. Transport failures become an
 * ApiResponse built from -1, the exception's message and 0.
 */
package com.weltemex.walli.mvp.signup;

import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupApi {
    private SignUpCallback listener;

    public SignupApi(SignUpCallback listener) {
        this.listener = listener;
    }

    public void signup(String email, String nickname, String password, String firstName,
            String lastName, boolean emailAsSocialId, String socialId) {
        // Locale.getDefault().toString() gives forms such as en_US and is sent with each request.
        Call<Token> call = WalliApiClient.getService()
                .signup(email, nickname, password, firstName, lastName, emailAsSocialId, socialId,
                        Locale.getDefault().toString());
        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                // isSuccessful means a 2xx status; the body is passed on as it is, even when null.
                if (response.isSuccessful()) {
                    listener.onTokenReceived(response.body());
                } else {
                    ApiResponse errorResponse = ErrorMessages.getErrorResponse(response);
                    // Add status code to error response
                    errorResponse.setStatusCode(response.code());
                    listener.onError(errorResponse);
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                // A null throwable is replaced so getMessage and printStackTrace have an object to
                // act on.
                if (t == null) {
                    t = new Exception("no error");
                }
                ApiResponse apiResponse = new ApiResponse(-1, t.getMessage(), 0);
                t.printStackTrace();
                listener.onError(apiResponse);
            }
        });
    }

    public void facebookSignup(String email, String facebookId, String firstName, String lastName,
            String nickname, String pictureUrl) {
        Call<Token> call = WalliApiClient.getService()
                .facebookSignup(email, facebookId, firstName, lastName, nickname, pictureUrl,
                        Locale.getDefault().toString());
        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                if (response.isSuccessful()) {
                    listener.onTokenReceived(response.body());
                } else {
                    ApiResponse errorResponse = ErrorMessages.getErrorResponse(response);
                    // Add status code to error response
                    errorResponse.setStatusCode(response.code());
                    listener.onError(errorResponse);
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                listener.onError(new ApiResponse(-1, t.getMessage(), 0));
            }
        });
    }


    public void googlePlusSignup(String email, String googlePlusId, String firstName, String lastName,
                                 String nickname, String pictureUrl) {
        Call<Token> call = WalliApiClient.getService()
                .googlePlusSignup(email, googlePlusId, firstName, lastName, nickname, pictureUrl,
                        Locale.getDefault().toString());
        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                if (response.isSuccessful()) {
                    listener.onTokenReceived(response.body());
                } else {
                    ApiResponse errorResponse = ErrorMessages.getErrorResponse(response);
                    // Add status code to error response
                    errorResponse.setStatusCode(response.code());
                    listener.onError(errorResponse);
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                listener.onError(new ApiResponse(-1, t.getMessage(), 0));
            }
        });
    }

    /**
     * A successful HTTP response reaches the listener through onResponseError with the parsed
     * body, and the activity decides from its code what to show next. An error status is dropped;
     * a transport failure goes to onError, as in the sign-up calls.
     */
    public void checkIfEmailExists(String email) {
        Call<ApiResponse> call = WalliApiClient.getService()
                .checkIfEmailExists(email, Locale.getDefault().toString());
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call,
                    Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    listener.onResponseError(response.body());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                listener.onError(new ApiResponse(-1, t.getMessage(), 0));
            }
        });
    }

}
