package com.weltemex.walli.mvp.wallpaper_fullscreen;

/**
 * The full screen activity's pause and resume, passed on to its presenter.
 */
public interface FullscreenLifecycle {

    void pause();

    void resume();
}
