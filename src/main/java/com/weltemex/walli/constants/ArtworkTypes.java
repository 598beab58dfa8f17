package com.weltemex.walli.constants;

/**
 * Artwork list types of ArtworkRepository.getArtworksByType; the profile tabs pass their tab titles.
 */
public class ArtworkTypes {
    public static final String FAVORITED = "Favorites";
    public static final String DOWNLOADED = "Downloads";
    public static final String AUTHOR = "My artworks";
    public static final String LIKED = "Likes";
}
