/*
 * Presenter for the profile artwork lists. It forwards each of the three load requests to a
 * ProfileArtworksFetcher that calls back into this object. Results reach the view only while the
 * active flag is set.
 */
package com.weltemex.walli.mvp.profile;

import android.text.TextUtils;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;

public class ProfilePresenter extends BasePresenter implements ProfileArtworksCallback, ActiveStateListener {
    private ProfileView view;
    private ProfileArtworksSource artworksSource;

    public ProfilePresenter(ProfileView view) {
        this.view = view;
        artworksSource = new ProfileArtworksFetcher(this);
    }
    @Override
    public void deactivate() {
        active = false;
    }
    @Override
    public void activate() {
        active = true;
    }
    public void loadArtworks(Integer offset) {
        artworksSource.loadUserArtworks(offset);
    }

    public void loadDownloadedArtworks(Integer offset) {
        artworksSource.loadDownloadedArtworks(offset);
    }

    public void loadLikedArtworks(Integer offset) {
        artworksSource.loadLikedArtworks(offset);
    }

    @Override
    public void onArtworksLoaded(ArrayList<Artwork> artworks) {
        // Results that arrive while the presenter is deactivated are dropped, not queued.
        if (active){
            view.onArtworksLoaded(artworks);
        }

    }

    @Override
    public void onLoadError(ApiResponse error) {
        if (active) {
            // A null error from a network failure, or an empty message, only hides the loader. The
            // message "Authorization header missing!" logs the user out instead of being shown.
            if (error != null) {
                final String errorMessage = error.getMessage();
                if ("Authorization header missing!".equals(errorMessage)) {
                    WalliApp.getInstance().logout();
                } else if (!TextUtils.isEmpty(errorMessage)) {
                    view.onLoadError(errorMessage);
                }
            }
            view.hideLoading();
        }
    }


}
