/*
 * Shows a download-success message whose only control is an OK button that dismisses the dialog.
 * It takes no arguments; onCreateDialog inflates the layout, and ButterKnife.bind wires the button
 * to onClick.
 */
package com.weltemex.walli.mvp.halloween.halloween_dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;

public class HalloweenSuccessDownload extends DialogFragment {

    public static final String TAG = HalloweenSuccessDownload.class.getSimpleName();

    public static HalloweenSuccessDownload newInstance() {

        Bundle args = new Bundle();

        HalloweenSuccessDownload fragment = new HalloweenSuccessDownload();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_halloween_success, null, false);
        // No fields are bound here; the bind call matters because it attaches the OK click
        // handler.
        ButterKnife.bind(this, view);
        builder.setView(view);

        return builder.create();
    }

    @OnClick(R.id.success_halloween_ok)
    protected void onClick(View view) {
        dismiss();
    }
}
