/*
 * Asks for a download, with the request described by a Bundle.
 */
package com.weltemex.walli.listeners;

import android.os.Bundle;

public interface DownloadCallbacks {
    void onDownloadRequested(Bundle bundle);
}
