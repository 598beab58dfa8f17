/*
 * Runs the two profile requests against the API service asynchronously and turns every outcome
 * into a call on the ProfileListener given at construction. Success hands over the response body,
 * an HTTP error becomes an ApiResponse carrying the status code, and a transport failure becomes
 * the generic try-again response. Only loading the profile also refreshes CacheManager from the
 * response headers.
 */
package com.weltemex.walli.mvp.options;

import com.weltemex.walli.cache.CacheManager;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.Locale;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileInteractor implements ProfileDataSource {

    private ProfileListener listener;

    public ProfileInteractor(ProfileListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateProfileImage(RequestBody image) {
        // Only the image part is sent; the three other fields go as null. The default locale
        // string, such as en_US, is sent with each request.
        Call<Profile> responseCall = WalliApiClient.getService().updateUserProfile(image, null, null, null, Locale.getDefault().toString());
        responseCall.enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                if(response.isSuccessful()){
                    listener.onProfileLoaded(response.body());
                }else{
                    ApiResponse error = ErrorMessages.getErrorResponse(response);
                    error.setStatusCode(response.code());
                    listener.onProfileError(error);
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                // No status code is set here, since no HTTP response arrived.
                listener.onProfileError(ErrorMessages.getTryAgainResponse());
            }
        });
    }

    @Override
    public void loadProfile() {
        Call<Profile> responseCall = WalliApiClient.getService().getUserProfile(Locale.getDefault().toString());
        responseCall.enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                if(response.isSuccessful()){
                    // Runs before the listener is called, so the cache is already updated when the
                    // profile is handled.
                    CacheManager.getInstance().updateFromHeaders(response.headers());
                    listener.onProfileLoaded(response.body());
                }else{
                    ApiResponse error = ErrorMessages.getErrorResponse(response);
                    error.setStatusCode(response.code());
                    listener.onProfileError(error);
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                listener.onProfileError(ErrorMessages.getTryAgainResponse());
            }
        });
    }
}
