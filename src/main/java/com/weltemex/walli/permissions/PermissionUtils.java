/*
 * Answers two permission checks. One asks whether a context already holds every permission in a
 * list. The other asks whether the results of a runtime request all came back granted.
 */
package com.weltemex.walli.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /**
     * An empty array gives true, because the loop finds nothing missing. The first permission that
     * is not granted ends the check with false.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when there is at least one result and every result is granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as denied, whereas in hasPermissions an empty list counts
        // as held.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
