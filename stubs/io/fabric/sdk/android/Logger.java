// Stand-in for Fabric's logger (io.fabric.sdk.android.Logger, from Fabric.getLogger()): writes to Logcat.
package io.fabric.sdk.android;

import android.util.Log;

public class Logger {
    public void e(String tag, String text, Throwable throwable) {
        Log.e(tag, text, throwable);
    }
}
