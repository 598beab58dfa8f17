package com.weltemex.walli.mvp.download_dialog;

/**
 * The download requests to the server.
 */
public interface DownloadInteractor {

    void queueDownload(Long imageId);

    void fetchDownloadLink(Long imageId, String imageSize);
}
