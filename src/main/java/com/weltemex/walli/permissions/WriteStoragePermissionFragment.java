/*
 * Turns one storage-permission request into exactly one callback call. Callers must call
 * setActivity and setPermissionCallbacks before requestPermission. The activity is used for the
 * held-permission check, and the callbacks are called at once when the permission is already
 * granted. Otherwise the system dialog is raised through this fragment. Its answer comes back to
 * onRequestPermissionsResult, which judges it with PermissionUtils.verifyPermissions.
 */
package com.weltemex.walli.permissions;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Headless fragment that asks for WRITE_EXTERNAL_STORAGE and reports the answer to its callbacks.
 */
public class WriteStoragePermissionFragment extends Fragment {

    /**
     * Ties the system's answer to this request. A result carrying any other code is handed to the
     * superclass.
     */
    private static final int REQUEST_WRITE_STORAGE = 95;
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private FragmentActivity activity;
    private PermissionCallbacks callbacks;

    public interface PermissionCallbacks {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static WriteStoragePermissionFragment newInstance() {
        return new WriteStoragePermissionFragment();
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setPermissionCallbacks(PermissionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void requestPermission() {
        if (PermissionUtils.hasPermissions(activity, PERMISSIONS)) {
            callbacks.onPermissionGranted();
        } else {
            // Asking through the fragment rather than the activity routes the answer to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(PERMISSIONS, REQUEST_WRITE_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When no callbacks are set, even a matching result falls through to the superclass, and
        // no callback is told.
        if (requestCode == REQUEST_WRITE_STORAGE && callbacks != null) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                callbacks.onPermissionGranted();
            } else {
                callbacks.onPermissionDenied();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
