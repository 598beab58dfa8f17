/*
 * Loads one page of an artist's preview artworks with the device locale and reports the outcome to
 * a PreviewArtworkListener. A successful response goes to showArtworks. An error code is parsed
 * into an ApiResponse that carries the status code. A failed call reports showError(null). No
 * storage or like-status step follows.
 */
package com.weltemex.walli.mvp.presenter;

import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for loading an artist's preview artworks
 * */
public class PreviewArtworkPresenter {

    private PreviewArtworkListener listener;

    public interface PreviewArtworkListener {
        void showArtworks(ArrayList<Artwork> artworks);
        void showError(ApiResponse error);
    }

    public PreviewArtworkPresenter(PreviewArtworkListener listener) {
        this.listener = listener;
    }

    /**
     * id and page are passed unchanged to the API client together with the locale string, for
     * example "en_US".
     */
    public void loadPreviewArtistWork(Long id, Integer page) {
        Call<List<Artwork>> call = WalliApiClient.getInstance().getPreviewArtistWork(id, page, Locale.getDefault().toString());
        call.enqueue(new Callback<List<Artwork>>() {
            @Override public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                if (response.isSuccessful()) {
                    listener.showArtworks((ArrayList<Artwork>) response.body());
                } else {
                    ApiResponse error = ErrorMessages.getErrorResponse(response);
                    error.setStatusCode(response.code());
                    listener.showError(error);
                }
            }

            @Override public void onFailure(Call<List<Artwork>> call, Throwable t) {
                listener.showError(null);
            }
        });
    }
}
