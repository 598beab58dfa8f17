/*
 * Shows a determinate progress bar tinted in the Christmas yellow colour, with a cancel button.
 * onCreateDialog inflates the layout and binds it with ButterKnife, so mProgressBar is set only
 * after the dialog is created. Until then getProgress reports 0 and setProgress does nothing. The
 * cancel button only calls the optional ButtonClicksDelegate and does not dismiss the dialog
 * itself.
 */
package com.weltemex.walli.mvp.christmas.christmas_dialogs;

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

public class ChristmasProgressDownloadingDialog extends DialogFragment {

    public static final String TAG = ChristmasProgressDownloadingDialog.class.getSimpleName();

    @BindView(R.id.christmas_progress_bar)
    ProgressBar mProgressBar;

    private ButtonClicksDelegate buttonClicksDelegate;

    public static ChristmasProgressDownloadingDialog newInstance()
    {
        // The arguments bundle is empty because the dialog takes no parameters.
        Bundle bundle = new Bundle();

        ChristmasProgressDownloadingDialog fragment = new ChristmasProgressDownloadingDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_christmas_download_progress, null,false);
        ButterKnife.bind(this,customView);

        // SRC_IN keeps the shape and alpha of the progress drawable and replaces its colour with
        // the yellow.
        mProgressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getContext(),R.color.christmas_yellow_color), PorterDuff.Mode.SRC_IN);

        builder.setView(customView);
        return builder.create();
    }

    public void setButtonClicksDelegate(ButtonClicksDelegate delegate){
        buttonClicksDelegate = delegate;
    }

    @OnClick(R.id.cancel_christmas_btn)
    public void onClick(View view) {
        // Without a delegate, a tap on cancel has no effect.
        if(buttonClicksDelegate != null)
        {
            buttonClicksDelegate.onButtonClick();
        }
    }

    public interface ButtonClicksDelegate {

        void onButtonClick();
    }

    public int getProgress() {
        return mProgressBar != null ? mProgressBar.getProgress() : 0;
    }

    public void setProgress(int progress) {
        if(mProgressBar != null) mProgressBar.setProgress(progress);
    }
}
