package com.weltemex.walli.mvp.profile;

import com.weltemex.walli.models.Artwork;

import java.util.ArrayList;

/**
 * What ProfilePresenter needs from a profile tab.
 */
public interface ProfileView {
    void onArtworksLoaded(ArrayList<Artwork> artworks);
    void onLoadError(String error);
    /**
     * Ends the page load in progress; also called after every load error.
     */
    void hideLoading();
}
