/*
 * The artwork list and the artist info reach the profile screen through two separate calls.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import com.weltemex.walli.models.ArtistInfo;
import com.weltemex.walli.models.Artwork;

import java.util.ArrayList;

/**
 * What ArtistPublicInfoPresenter shows on the artist's profile.
 */
public interface ArtistInfoView {

    void onArtworksLoaded(ArrayList<Artwork> artworks);

    void onArtistInfoLoaded(ArtistInfo artistInfo);
}
