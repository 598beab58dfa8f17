/*
 * Callbacks of the feed tab: loading on and off, fresh or cached artwork lists, a raw okhttp3
 * Response, like statuses by artwork id, error display and the outcome of a sync.
 */
package com.weltemex.walli.mvp.artwork;

import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkLikedStatus;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * What ArtworkPresenter shows on the feed tab.
 */
public interface ArtworkView {

    void showLoading();

    void hideLoading();

    void onArtworksLoaded(ArrayList<Artwork> artworks);

    /**
     * Separate from onArtworksLoaded, so cached and freshly loaded lists reach the view through
     * different calls.
     */
    void onCachedArtworksLoaded(ArrayList<Artwork> artworks);

    /**
     * Hands over the okhttp3 Response itself rather than parsed data.
     */
    void onResponse(Response response);

    void onLikeStatusesLoaded(ArrayList<ArtworkLikedStatus> artworksLikedStatus);

    void showErrorMessage(String message);

    void showGenericError();

    void onSyncCompleted();

    void onSyncFailed();
}
