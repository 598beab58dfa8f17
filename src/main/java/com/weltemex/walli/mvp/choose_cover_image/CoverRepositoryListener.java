/*
 * Outcomes of the CoverRepository calls, carrying no request information. A list result or an
 * error alone does not say which call produced it.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;

/**
 * Outcomes of the CoverRepository calls.
 */
public interface CoverRepositoryListener {
    void onArtworksLoaded(ArrayList<Artwork> artworks);
    void onError(ApiResponse apiResponse);
    void onProfileSaved(Profile profile);
    void onDownloadUrlLoaded(ArtworkDownloadURL artworkDownloadURL);
}
