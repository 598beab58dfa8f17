/*
 * Artist works arrive through onArtworksLoaded and the popular feed through onArtworksRefreshed;
 * onError may receive null when no HTTP response came back.
 */
package com.weltemex.walli.mvp.success;

import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;

/**
 * Results of ArtistArtworksContract.
 */
public interface ArtworksListener {

    void onArtworksLoaded(ArrayList<Artwork> artworks);

    void onArtworksRefreshed(ArrayList<Artwork> artworks);

    void onError(ApiResponse error);
}
