package com.weltemex.walli.mvp.artist_public_profile;

/**
 * Loads an artist's profile and pages of artworks.
 */
public interface ArtistDataSource {

    void loadArtworkPage(Long artistId, Integer currentPage);

    void loadArtistInfo(Long artistId);
}
