/*
 * Drives the success screen by requesting artist artworks from an ArtistArtworksContract that
 * calls back into this presenter. Results and errors reach the SuccessView only while the
 * inherited active flag is true; resume sets the flag and pause clears it.
 */
package com.weltemex.walli.mvp.success;

import android.text.TextUtils;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;

/**
 * Presenter for the success screen
 */
public class SuccessPresenter extends BasePresenter implements ArtworksListener, SuccessLifecycle {

    private SuccessView view;
    private ArtistArtworksContract model;

    public SuccessPresenter(SuccessView view) {
        this.view = view;
        // The presenter passes itself as the listener, so every load started below reports back
        // through the onArtworks and onError callbacks.
        model = new ArtistArtworksPresenter(this);
    }

    @Override
    public void loadArtworks(Long artistId) {
        model.loadMoreFromArtist(artistId);
    }

    @Override
    public void refreshArtworks(Long artistId) {
        model.loadMightLike(artistId);
    }

    @Override
    public void onArtworksLoaded(ArrayList<Artwork> artworks) {
        if (active)
            view.showArtworks(artworks);
    }

    @Override
    public void onArtworksRefreshed(ArrayList<Artwork> artworks) {
        if (active)
            view.showRefreshedArtworks(artworks);
    }

    @Override
    public void onError(ApiResponse error) {
        // A null error carries no message, so nothing is shown.
        if (!active || error == null)
            return;

        String errorMessage = error.getMessage();
        // The server's missing-authorization message ends the session instead of being shown. Any
        // other non-empty message goes to the view, and an empty one is ignored.
        if ("Authorization header missing!".equals(errorMessage)) {
            WalliApp.getInstance().logout();
        } else if (!TextUtils.isEmpty(errorMessage)) {
            view.showError(errorMessage);
        }
    }

    @Override
    public void pause() {
        active = false;
    }

    @Override
    public void resume() {
        active = true;
    }
}
