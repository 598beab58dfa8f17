/*
 * Sends a gold-club sign-up, made up of the name, email, device details and the default locale
 * string such as "en_US", to the server as one asynchronous call. The outcome goes to the callback
 * given at construction. A 2xx status calls onSuccess with the raw OkHttp response; anything else
 * calls onError.
 */
package com.weltemex.walli.mvp.gold_club_users;

import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoldClubUsersModel implements GoldClubUsersModelContract {

    private GoldClubUsersModelCallback presenter;

    public GoldClubUsersModel(GoldClubUsersModelCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void submitGoldUser(String name, String email,
                               String manufacturer, String model, String resolution, String density,
                               String language, String os, String osVersion, String appVersion) {
        WalliApiClient.getService()
                .addGoldUser(name, email, manufacturer, model, resolution, density,
                        language, os, osVersion, appVersion, Locale.getDefault().toString())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            presenter.onSuccess(response.raw());
                        } else {
                            // A non-2xx status, for example 400, has its error body parsed and its
                            // code attached before reaching the presenter.
                            ApiResponse error = ErrorMessages.getErrorResponse(response);
                            error.setStatusCode(response.code());
                            presenter.onError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion failures become the generic try-again error, and
                        // the cause t is discarded.
                        presenter.onError(ErrorMessages.getTryAgainResponse());
                    }
                });
    }
}
