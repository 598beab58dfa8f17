/*
 * Callbacks for a download URL fetch: the loaded URL, or the API response that describes an error.
 */
package com.weltemex.walli.mvp.wallpaper_fullscreen;

import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.service.response.ApiResponse;

/**
 * Results of DownloadSource.
 */
public interface DownloadListener {

    void onDownloadUrlLoaded(ArtworkDownloadURL url);

    void onError(ApiResponse error);
}
