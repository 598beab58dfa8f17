package com.weltemex.walli.mvp.download_dialog;

/**
 * What ProgressLoadingActivity asks of its presenter.
 */
public interface DownloadPresenter {

    void requestDownloadUrl(Long artworkId, String imageType);

    void markAsDownloaded(Long artworkId);

    void activate();

    void deactivate();
}
