/*
 * Shows the full screen image from a loaded download URL, or a load error instead.
 */
package com.weltemex.walli.mvp.wallpaper_fullscreen;

import com.weltemex.walli.models.ArtworkDownloadURL;

/**
 * What WallpaperFullscreenPresenter shows.
 */
public interface FullscreenView {

    void showFullscreenImage(ArtworkDownloadURL url);

    void showLoadError();
}
