/*
 * Sends like and unlike requests for one artwork with the device locale. On a successful HTTP
 * response it hands the raw OkHttp response to a LikeListener. Both methods use the same callback
 * shape, and unsuccessful codes or failed calls reach no listener method.
 */
package com.weltemex.walli.mvp.presenter;

import java.util.Locale;

import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

import com.weltemex.walli.service.WalliApiClient;

/**
 * Presents Like artwork functionality
 */
public class LikePresenter {

    private LikeListener listener;

    /**
     * onSuccess receives the okhttp3 Response taken from the Retrofit response through raw(), not
     * the Retrofit wrapper itself.
     */
    public interface LikeListener {
        void onSuccess(Response response);
    }

    public LikePresenter(LikeListener listener) {
        this.listener = listener;
    }

    public void likeArtwork(Long artworkId) {
        Call<ResponseBody> likeCall = WalliApiClient.getInstance().likeImage(artworkId, Locale.getDefault().toString());

        likeCall.enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.raw());
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Mirrors likeArtwork using the unlike endpoint, and reports success through the same listener
     * method.
     */
    public void unlikeArtwork(Long wallpaperId) {
        Call<ResponseBody> likeCall = WalliApiClient.getInstance().unLikeImage(wallpaperId, Locale.getDefault().toString());

        likeCall.enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.raw());
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
