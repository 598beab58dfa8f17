/*
 * Success hands over the raw OkHttp response; failure arrives as an ApiResponse.
 */
package com.weltemex.walli.mvp.contact_artist;

import com.weltemex.walli.service.response.ApiResponse;

import okhttp3.Response;

/**
 * Outcome of a ContactArtistRepository request.
 */
public interface ContactArtistRequestListener {
    void onSuccess(Response response);
    void onError(ApiResponse error);
}
