package com.weltemex.walli.mvp.profile;

/**
 * Loads one page of the user's own, downloaded or liked artworks; results go to a
 * ProfileArtworksCallback.
 */
public interface ProfileArtworksSource {
    void loadUserArtworks(Integer offset);
    void loadDownloadedArtworks(Integer offset);
    void loadLikedArtworks(Integer offset);
}
