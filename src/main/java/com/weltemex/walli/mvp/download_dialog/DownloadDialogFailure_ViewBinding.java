/*
 * Connects DownloadDialogFailure to its views. The constructor looks up the error text view and
 * the OK button in the inflated view, assigns the text view to the dialog's field and routes OK
 * clicks to the dialog's click method. unbind reverses this once, clearing the field and the click
 * listener. A second call throws IllegalStateException, which the dialog's onDestroyView catches.
 */
package com.weltemex.walli.mvp.download_dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class DownloadDialogFailure_ViewBinding implements Unbinder {
    private DownloadDialogFailure target;

    /**
     * Kept only so unbind can remove the click listener from it.
     */
    private View okView;

    @UiThread
    public DownloadDialogFailure_ViewBinding(final DownloadDialogFailure target, View source) {
        this.target = target;
        // Throws if the view with this id is missing or has a different type, naming the field in
        // the message.
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.failed_download_error, "field 'mTvError'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ok, "method 'click'");
        okView = view;
        // The debouncing listener drops repeated clicks that arrive before the next frame, so a
        // quick double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DownloadDialogFailure target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvError = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
