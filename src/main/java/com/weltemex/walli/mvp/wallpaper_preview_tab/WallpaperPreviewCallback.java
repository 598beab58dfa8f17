package com.weltemex.walli.mvp.wallpaper_preview_tab;

/**
 * The preview's start and stop, passed on to WallpaperPreviewPresenter.
 */
public interface WallpaperPreviewCallback {

    void onAttach();

    void onDetach();
}
