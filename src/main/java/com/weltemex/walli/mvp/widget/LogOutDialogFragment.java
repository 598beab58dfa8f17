/*
 * Builds an AlertDialog with a confirmation message and two buttons. The positive listener records
 * a logout event with AnalyticsTracker and then calls WalliApp.getInstance().logout(), while the
 * negative button has a null listener.
 */
package com.weltemex.walli.mvp.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.util.AnalyticsTracker;

/**
 * Asks before logging out. OK logs out through WalliApp, which opens the welcome screen; Cancel
 * only closes the dialog.
 */
public class LogOutDialogFragment extends DialogFragment {

    public static final String TAG = LogOutDialogFragment.class.getSimpleName();

    public static LogOutDialogFragment newInstance() {
        return new LogOutDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An AlertDialog closes itself after either button, so neither listener needs to call
        // dismiss.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.logout_confirmation)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tracker gets the fragment's activity as its context and runs before
                        // logout.
                        AnalyticsTracker.trackLogout(getActivity());
                        WalliApp.getInstance().logout();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
