package com.weltemex.walli.mvp.download_dialog;

import com.weltemex.walli.models.ArtworkDownloadURL;

import okhttp3.Response;

/**
 * What DownloadDialogPresenter shows on the download screen.
 */
public interface DownloadView {

    void onImageUrlReceived(ArtworkDownloadURL imageURL);

    void onDownloadResponse(Response response);

    void showError(String message);
}
