/*
 * Answers requestPermission at once with onPermissionGranted when the activity already holds the
 * permission. Otherwise it asks through the fragment's own requestPermissions, whose result comes
 * back to onRequestPermissionsResult. setActivity and setListener must be called first, and the
 * fragment must be added to an activity before it asks.
 */
package com.weltemex.walli.permissions;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Headless fragment that asks for READ_EXTERNAL_STORAGE (the device images) and reports the
 * answer to its listener.
 */
public class PermissionFragment extends Fragment {

    /**
     * Only results that carry this request code are reported to the listener.
     */
    private static final int REQUEST_READ_STORAGE = 96;
    private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE"};

    private FragmentActivity activity;
    private PermissionListener listener;

    public interface PermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static PermissionFragment newInstance() {
        return new PermissionFragment();
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public void requestPermission() {
        if (PermissionUtils.hasPermissions(activity, PERMISSIONS)) {
            listener.onPermissionGranted();
        } else {
            requestPermissions(PERMISSIONS, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other codes, or results that arrive while no listener is set, go to super;
        // verifyPermissions decides from grantResults alone.
        if (requestCode == REQUEST_READ_STORAGE && listener != null) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
