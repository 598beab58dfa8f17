package com.weltemex.walli.listeners;

import com.weltemex.walli.callback.DownloadCallback;

/**
 * The name ProgressLoadingActivity implements; the download task takes it as a DownloadCallback.
 */
public interface ArtworkDownloadListener extends DownloadCallback {
}
