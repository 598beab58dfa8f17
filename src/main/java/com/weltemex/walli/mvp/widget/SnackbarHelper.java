/*
 * Shows snackbars through static helpers and drops any request that comes within two seconds of
 * the last one shown, whichever view it targets.
 */
package com.weltemex.walli.mvp.widget;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarHelper {

    /**
     * Wall-clock time in ms of the last snackbar shown. It starts at 0, so the first request
     * always passes.
     */
    private static long lastShownTime;

    /**
     * Uses Snackbar.LENGTH_SHORT as the duration.
     */
    public static void showSnackbar(View view, CharSequence message) {
        showSnackbar(view, message, Snackbar.LENGTH_SHORT);
    }

    public static void showSnackbar(View view, CharSequence message, int snackDuration) {
        // A null view shows nothing and leaves the timer unchanged.
        if (view != null) {
            // Suppress snackbars shown less than two seconds apart
            if (System.currentTimeMillis() - lastShownTime < 2000) {
                return;
            }
            final Snackbar snackbar = Snackbar.make(view, message, snackDuration);
            snackbar.show();
            lastShownTime = System.currentTimeMillis();
        }
    }



}
