/*
 * The two outcomes of a profile artworks page request: the page's artworks on success, or the
 * ApiResponse describing the error.
 */
package com.weltemex.walli.mvp.profile;

import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;

/**
 * Outcome of a ProfileArtworksSource page request.
 */
public interface ProfileArtworksCallback {
    void onArtworksLoaded(ArrayList<Artwork> artworks);
    void onLoadError(ApiResponse error);
}
