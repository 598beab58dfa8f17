/*
 * A plain acknowledgement dialog with one message and an OK button, and no callbacks to its host.
 */
package com.weltemex.walli.mvp.gold_club_users;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.weltemex.walli.R;

/**
 * Tells the user that the gold club sign-up was received.
 */
public class GoldClubSuccessDialog extends DialogFragment {

    /**
     * The tag is the class's simple name, a fixed string to pass when the dialog is shown.
     */
    public static final String TAG = GoldClubSuccessDialog.class.getSimpleName();

    public static GoldClubSuccessDialog newInstance() {
        return new GoldClubSuccessDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built in onCreateDialog, so DialogFragment can rebuild it after a configuration change.
        // The null listener leaves the OK button with only the default behaviour, which dismisses
        // the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.gold_user_added)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
