package com.weltemex.walli.mvp.choose_cover_image;

import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.models.Profile;

import java.util.ArrayList;

/**
 * What CoverPresenterImpl needs from a tab of the cover chooser.
 */
public interface ProfileView {
    void onArtworksLoaded(ArrayList<Artwork> artworks);
    void showError(String errorText);
    void onProfileSaved(Profile profile);
    void onDownloadUrlLoaded(ArtworkDownloadURL imageUrl);
    void onLoadMore();
}
