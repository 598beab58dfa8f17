package com.weltemex.walli.mvp.wallpaper_fullscreen;

/**
 * Fetches the download URL of an artwork for the full screen view.
 */
public interface DownloadSource {

    void fetchDownloadUrl(Long artworkId);
}
