package com.weltemex.walli.mvp.success;

import com.weltemex.walli.models.Artwork;

import java.util.ArrayList;

/**
 * What SuccessPresenter shows on the success screen.
 */
public interface SuccessView {

    void showArtworks(ArrayList<Artwork> artworks);

    void showRefreshedArtworks(ArrayList<Artwork> artworks);

    void showError(String error);
}
