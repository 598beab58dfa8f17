/*
 * Receives what ArtistDataSource loaded in two separate calls: a page of the artist's artworks and
 * the artist's info.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import com.weltemex.walli.models.ArtistInfo;
import com.weltemex.walli.models.Artwork;

import java.util.ArrayList;

/**
 * Results of ArtistDataSource.
 */
public interface ArtistDataCallback {

    void showArtworks(ArrayList<Artwork> artworks);

    void showArtistInfo(ArtistInfo artistInfo);
}
