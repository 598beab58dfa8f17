package com.weltemex.walli.mvp.choose_cover_image;

/**
 * The cover chooser's presenter: results reach the view only while it is active.
 */
public interface CoverPresenter {
    void activate();
    void deactivate();
}
