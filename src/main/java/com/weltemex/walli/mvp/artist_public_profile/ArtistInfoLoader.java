/*
 * Fetches an artist's profile and pages of their artwork from the Walli API with Retrofit. Both
 * calls are enqueued, so results come back asynchronously to the ArtistDataCallback given at
 * construction. Each request sends the device's default locale string. Unsuccessful responses and
 * network failures reach no callback, so the listener hears only about successful responses.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import com.weltemex.walli.models.ArtistInfo;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.service.WalliApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArtistInfoLoader implements ArtistDataSource {

    private ArtistDataCallback listener;

    public ArtistInfoLoader(ArtistDataCallback listener) {
        this.listener = listener;

    }

    @Override
    public void loadArtworkPage(Long artistId, Integer currentPage) {
        // No page state is kept here: the caller decides which page to ask for and passes it
        // straight to the service.
        Call<List<Artwork>> getArtistWork = WalliApiClient.getService().getPreviewArtistWork(artistId, currentPage, Locale.getDefault().toString());

        getArtistWork.enqueue(new Callback<List<Artwork>>() {
            @Override
            public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                if (response.isSuccessful()) {
                    // The artwork list is handed over as the ArrayList type the callback expects.
                    listener.showArtworks((ArrayList<Artwork>) response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Artwork>> call, Throwable t) {
            }
        });
    }

    @Override
    public void loadArtistInfo(Long artistId) {
        // The locale is sent as Locale.toString() output, for example en_US.
        Call<ArtistInfo> getArtistInfo = WalliApiClient.getService().getArtistInfo(artistId, Locale.getDefault().toString());

        getArtistInfo.enqueue(new Callback<ArtistInfo>() {
            @Override
            public void onResponse(Call<ArtistInfo> call, Response<ArtistInfo> response) {
                if (response.isSuccessful()) {
                    listener.showArtistInfo(response.body());
                }
            }

            @Override
            public void onFailure(Call<ArtistInfo> call, Throwable t) {
            }
        });
    }
}
