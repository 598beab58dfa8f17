/*
 * Success arrives either as a parsed ArtworkDownloadURL or as a raw OkHttp response; every failure
 * comes through the one onDownloadError.
 */
package com.weltemex.walli.mvp.download_dialog;

import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.service.response.ApiResponse;

import okhttp3.Response;

/**
 * Results of DownloadInteractor.
 */
public interface DownloadInteractorListener {

    void onDownloadUrl(ArtworkDownloadURL imageURL);

    void onDownloadResponse(Response response);

    void onDownloadError(ApiResponse error);
}
