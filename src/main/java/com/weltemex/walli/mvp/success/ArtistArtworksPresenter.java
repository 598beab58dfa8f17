/*
 * Each load sends one Retrofit call through WalliApiClient for page 1 in the device's default
 * locale, and reports back asynchronously to the ArtworksListener given at construction. Artist
 * works go to onArtworksLoaded and the popular feed to onArtworksRefreshed. An HTTP error status
 * becomes an ApiResponse carrying the status code. A network failure reports onError(null), so the
 * listener must accept a null error.
 */
package com.weltemex.walli.mvp.success;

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
 * More from the artist is the first page of the artist's works; might like is the first page of
 * the popular feed.
 */
public class ArtistArtworksPresenter implements ArtistArtworksContract {

    private ArtworksListener listener;

    public ArtistArtworksPresenter(ArtworksListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadMoreFromArtist(Long artistId) {
        WalliApiClient.getService().getPreviewArtistWork(artistId, 1, Locale.getDefault().toString())
                .enqueue(new Callback<List<Artwork>>() {
                    @Override
                    public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                        if (response.isSuccessful()) {
                            // The body is copied into a new ArrayList, the type the listener
                            // accepts.
                            listener.onArtworksLoaded(new ArrayList<>(response.body()));
                        } else {
                            onErrorResponse(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Artwork>> call, Throwable t) {
                        // Null marks a failure that produced no HTTP response, such as a lost
                        // connection or an unreadable body, unlike the ApiResponse built in
                        // onErrorResponse.
                        listener.onError(null);
                    }
                });
    }

    @Override
    public void loadMightLike(Long artistId) {
        WalliApiClient.getService().getArtworks(null, null, null, "popular", 1, Locale.getDefault().toString())
                .enqueue(new Callback<List<Artwork>>() {
                    @Override
                    public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                        if (response.isSuccessful()) {
                            listener.onArtworksRefreshed(new ArrayList<>(response.body()));
                        } else {
                            onErrorResponse(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Artwork>> call, Throwable t) {
                        listener.onError(null);
                    }
                });
    }

    /**
     * Shared by both loads: it builds the error from the response through ErrorMessages and stamps
     * the HTTP status on it, for example 404, before passing it on.
     */
    private void onErrorResponse(Response<?> response) {
        ApiResponse error = ErrorMessages.getErrorResponse(response);
        error.setStatusCode(response.code());
        listener.onError(error);
    }
}
