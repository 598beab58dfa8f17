/*
 * Reports a file download's start, progress values, the finished File, or an int error code.
 */
package com.weltemex.walli.callback;

import java.io.File;

public interface DownloadCallback {
    void onDownloadStarted();

    void onDownloadProgress(int progress);

    void onDownloadComplete(File file);

    void onDownloadError(int error);
}
