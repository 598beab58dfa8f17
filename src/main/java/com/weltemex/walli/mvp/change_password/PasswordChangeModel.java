/*
 * Sends the password change to the API asynchronously with Retrofit and reports the outcome to a
 * Listener. A successful response passes the returned Profile to onPasswordChanged. Any other
 * status is parsed by ErrorMessages into an ApiResponse that carries the HTTP code. A transport
 * failure reports a null error.
 */
package com.weltemex.walli.mvp.change_password;

import com.weltemex.walli.models.Profile;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordChangeModel implements PasswordChangeContract {
    private final Listener listener;

    public PasswordChangeModel(Listener listener){
        this.listener = listener;
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        Call<Profile> call = WalliApiClient.getService().updateUserPassword(oldPassword,
                newPassword, confirmPassword, Locale.getDefault().toString());
        // enqueue returns at once, and the callbacks run later on Retrofit's callback executor,
        // which on Android is the main thread by default.
        call.enqueue(new Callback<Profile>() {

            @Override public void onResponse(Call<Profile> call, Response<Profile> response) {
                if (response.isSuccessful()) {
                    listener.onPasswordChanged(response.body());
                } else {
                    ApiResponse apiResponse = ErrorMessages.getErrorResponse(response);
                    apiResponse.setStatusCode(response.code());
                    listener.onPasswordChangeError(apiResponse);
                }
            }
            @Override public void onFailure(Call<Profile> call, Throwable t) {
                listener.onPasswordChangeError(null);
            }
        });
    }
}
