/*
 * Callbacks to the preview: a next page of artworks, an empty related list, a raw OkHttp response,
 * or a plain text message.
 */
package com.weltemex.walli.mvp.wallpaper_preview_tab;

import com.weltemex.walli.models.Artwork;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * What WallpaperPreviewPresenter shows on the artwork preview.
 */
public interface WallpaperPreviewView {

    void onArtworksLoaded(ArrayList<Artwork> nextPageArtworks);

    void onRelatedArtworksEmpty();

    void onResponse(Response response);

    void showMessage(String message);
}
