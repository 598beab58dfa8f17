/*
 * Fetches one page of artworks for the profile screen from the Walli API, in three variants: the
 * user's own works, downloaded ones and liked ones. Each load method enqueues an asynchronous
 * Retrofit call and hands the outcome to the single ProfileArtworksCallback given at construction.
 * A successful response delivers its body as the artwork list, and an HTTP error becomes an
 * ApiResponse carrying the status code. A transport failure is reported as a null error. Calls are
 * neither tracked nor cancelled, so several loads may be in flight at once and may report in any
 * order.
 */
package com.weltemex.walli.mvp.profile;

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
 * Loads one page of the user's own, downloaded or liked artworks and reports every HTTP response
 * to the listener, and a failed call as an error with no response.
 */
public class ProfileArtworksFetcher implements ProfileArtworksSource {
    /**
     * Receives every result. It is set once in the constructor and shared by all three loads, so
     * it must be ready before any load starts.
     */
    private ProfileArtworksCallback listener;

    public ProfileArtworksFetcher(ProfileArtworksCallback listener) {
        this.listener = listener;
    }

    @Override
    public void loadUserArtworks(Integer offset) {
        // The own-works request sends only the language code of the default locale, such as "en".
        // The other two loads send the full locale string, such as "en_US".
        WalliApiClient.getService()
                .getUserWorksArtworks(offset, Locale.getDefault().getLanguage())
                .enqueue(new Callback<List<Artwork>>() {
                    @Override
                    public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                        if (response.isSuccessful()) {
                            listener.onArtworksLoaded((ArrayList<Artwork>) response.body());
                        } else {
                            // For a non-2xx status the error body is parsed into an ApiResponse,
                            // and the HTTP code is stored on it, so the receiver gets both the
                            // server message and the status.
                            ApiResponse error = ErrorMessages.getErrorResponse(response);
                            error.setStatusCode(response.code());
                            listener.onLoadError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Artwork>> call, Throwable t) {
                        // A null error means no response arrived at all, as with a network error,
                        // so there is no server message to show.
                        listener.onLoadError(null);
                    }
                });
    }

    @Override
    public void loadDownloadedArtworks(Integer offset) {
        // Follows the same flow as the own-works load, but passes the fixed second argument 1 and
        // the full locale string.
        WalliApiClient.getService()
                .getUserDownloadedArtworks(offset, 1, Locale.getDefault().toString())
                .enqueue(new Callback<List<Artwork>>() {
                    @Override
                    public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                       if (response.isSuccessful()) {
                           listener.onArtworksLoaded((ArrayList<Artwork>) response.body());
                       } else {
                           ApiResponse error = ErrorMessages.getErrorResponse(response);
                           error.setStatusCode(response.code());
                           listener.onLoadError(error);
                       }
                    }

                    @Override
                    public void onFailure(Call<List<Artwork>> call, Throwable t) {
                        listener.onLoadError(null);
                    }
                });
    }

    @Override
    public void loadLikedArtworks(Integer offset) {
        WalliApiClient.getService()
                .getUserLikeArtworks(offset, 1, Locale.getDefault().toString())
                .enqueue(new Callback<List<Artwork>>() {
                    @Override
                    public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                        if(response.isSuccessful()) {
                            listener.onArtworksLoaded((ArrayList<Artwork>) response.body());
                        } else {
                            ApiResponse error = ErrorMessages.getErrorResponse(response);
                            error.setStatusCode(response.code());
                            listener.onLoadError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Artwork>> call, Throwable t) {
                        listener.onLoadError(null);
                    }
                });
    }


}
