package com.weltemex.walli.mvp.artwork;

/**
 * The feed tab's pause and resume, passed on to ArtworkPresenter.
 */
public interface ArtworkCallback {

    void onViewPaused();

    void onViewResumed();
}
