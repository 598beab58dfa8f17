/*
 * Sits between the artist info view and ArtistInfoLoader. Requests from the view go to the loader,
 * and the loader's results come back through the callback methods. Those methods pass results to
 * the view only while the active flag is set. onResume and onPause toggle that flag, so results
 * that arrive while paused are dropped, not queued.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import com.weltemex.walli.models.ArtistInfo;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.BasePresenter;

import java.util.ArrayList;

public class ArtistPublicInfoPresenter extends BasePresenter implements ArtistDataCallback, ArtistPublicInfoContract {

    private ArtistInfoView view;
    private ArtistDataSource loader;

    public ArtistPublicInfoPresenter(ArtistInfoView view) {
        this.view = view;

        // The presenter passes itself as the callback, so loader results land in showArtworks and
        // showArtistInfo.
        loader = new ArtistInfoLoader(this);
    }

    public void loadArtworkPage(Long artistId, Integer currentPage) {
        loader.loadArtworkPage(artistId, currentPage);
    }

    public void loadArtistInfo(Long artistId) {
        loader.loadArtistInfo(artistId);
    }

    @Override
    public void showArtworks(ArrayList<Artwork> artworks) {
        // A page that arrives after onPause is discarded; the view has to request it again after
        // resuming.
        if (active) {
            view.onArtworksLoaded(artworks);
        }
    }

    @Override
    public void showArtistInfo(ArtistInfo artistInfo) {
        if (active) {
            view.onArtistInfoLoaded(artistInfo);
        }
    }


    @Override
    public void onPause() {
        active = false;
    }

    @Override
    public void onResume() {
        active = true;
    }
}
