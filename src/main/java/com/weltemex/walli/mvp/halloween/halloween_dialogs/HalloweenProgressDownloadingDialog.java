/*
 * Shows a download progress bar tinted orange, with a cancel button. The host creates it with
 * newInstance, sets a callback and pushes values through setProgress as the download advances.
 * Cancel clicks go to the callback's onCancelClick, and the dialog never dismisses itself.
 */
package com.weltemex.walli.mvp.halloween.halloween_dialogs;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;

public class HalloweenProgressDownloadingDialog extends DialogFragment {

    public static final String TAG = HalloweenProgressDownloadingDialog.class.getSimpleName();

    @BindView(R.id.halloween_progress_bar)
    ProgressBar mProgressBar;

    private ProgressDialogCallback callback;

    public interface ProgressDialogCallback {
        void onCancelClick();
    }

    public static HalloweenProgressDownloadingDialog newInstance() {

        Bundle args = new Bundle();

        HalloweenProgressDownloadingDialog fragment = new HalloweenProgressDownloadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_halloween_download_progress, null, false);
        ButterKnife.bind(this, view);

        // SRC_IN keeps the drawable's shape but replaces its color with halloween_orange.
        mProgressBar.getProgressDrawable().setColorFilter(
                ContextCompat.getColor(getContext(), R.color.halloween_orange), PorterDuff.Mode.SRC_IN);
        builder.setView(view);

        return builder.create();
    }

    public void setCallback(ProgressDialogCallback buttonClicksDelegate) {
        this.callback = buttonClicksDelegate;
    }

    /**
     * Returns 0 before onCreateDialog has bound mProgressBar.
     */
    public int getProgress() {
        if (mProgressBar != null) {
            return mProgressBar.getProgress();
        }
        return 0;
    }

    /**
     * Calls made before the bar is bound are dropped, not stored. ProgressBar itself clamps the
     * value to its range.
     */
    public void setProgress(int progress) {

        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * Without a callback the click does nothing.
     */
    @OnClick(R.id.cancel_halloween_btn)
    public void onClick(View view) {
        if (callback != null) {
            callback.onCancelClick();
        }
    }
}
