/*
 * Sends the contact form through the service from WalliApiClient, appending the device's default
 * locale, and returns the result asynchronously to a ContactArtistRequestListener. A successful
 * HTTP reply is passed on as the raw OkHttp response. An unsuccessful reply becomes an ApiResponse
 * parsed by ErrorMessages with the status code added. A transport failure becomes the generic
 * try-again response.
 */
package com.weltemex.walli.mvp.contact_artist;

import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactArtistApiRepository implements ContactArtistRepository {

    private ContactArtistRequestListener listener;

    public ContactArtistApiRepository(ContactArtistRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void sendMessage(String name, String email, String feedbackMessage,
                            Long artistId, String deviceManufacturer, String deviceModel,
                            String deviceResolution, String deviceDensity, String deviceLanguage,
                            String deviceOs, String deviceOsVersion, String appVersionName) {
        Call<ResponseBody> call = WalliApiClient.getService().contactArtist(name, email, feedbackMessage,
                artistId, deviceManufacturer, deviceModel,
                deviceResolution, deviceDensity, deviceLanguage,
                deviceOs, deviceOsVersion, appVersionName, Locale.getDefault().toString());

        // enqueue returns at once and calls one of the two callbacks later, so sendMessage itself
        // never reports a result.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // raw() is the underlying okhttp3.Response, which matches the type the
                    // listener and view expect.
                    listener.onSuccess(response.raw());
                } else {
                    ApiResponse e = ErrorMessages.getErrorResponse(response);
                    // The status code is set after parsing so the ApiResponse also carries the
                    // HTTP code, for example 400 or 500.
                    e.setStatusCode(response.code());
                    listener.onError(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and conversion errors both end here, and both report the same
                // try-again response.
                listener.onError(ErrorMessages.getTryAgainResponse());
            }
        });
    }
}
