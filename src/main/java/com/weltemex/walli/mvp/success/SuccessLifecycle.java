package com.weltemex.walli.mvp.success;

/**
 * What SuccessActivity asks of its presenter.
 */
public interface SuccessLifecycle {

    void loadArtworks(Long artistId);

    void refreshArtworks(Long artistId);

    void pause();

    void resume();
}
