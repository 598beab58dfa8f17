package com.weltemex.walli.mvp.success;

/**
 * Loads the artworks the success screen suggests.
 */
public interface ArtistArtworksContract {

    void loadMoreFromArtist(Long artistId);

    void loadMightLike(Long artistId);
}
