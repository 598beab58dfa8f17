/*
 * A dialog fragment that shows one paragraph of text and an OK button that dismisses it.
 * newInstance stores the text in the arguments bundle so it survives fragment recreation.
 * onCreateView inflates the layout, binds the two views and fills the paragraph from those
 * arguments, and the bound click handler closes the dialog.
 */
package com.weltemex.walli.mvp.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;

public class ErrorDialogWitOkayButton extends DialogFragment {

    public static final String TAG = ErrorDialogWitOkayButton.class.getSimpleName();

    /**
     * Arguments key for the paragraph text; newInstance writes it and onCreateView reads it.
     */
    private static final String PARAGRAPH_EXTRA = "errors_paragraph_color";

    @BindView(R.id.auth_error_dialog_tv_paragraph) protected AppCompatTextView mParagraph;
    @BindView(R.id.auth_error_dialog_btn_ok) protected AppCompatTextView mButton;

    public static ErrorDialogWitOkayButton newInstance(String paragraph) {
        Bundle args = new Bundle();
        args.putString(PARAGRAPH_EXTRA, paragraph);

        ErrorDialogWitOkayButton fragment = new ErrorDialogWitOkayButton();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_error_with_okay_btn, container, false);
        ButterKnife.bind(this, view);

        // Removes the dialog's title bar. requestFeature must come before the window content is
        // set, which is why it runs here in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Arguments are null if the fragment was built with its constructor instead of
        // newInstance; the paragraph then keeps its layout text.
        if (getArguments() != null) {
            mParagraph.setText(getArguments().getString(PARAGRAPH_EXTRA));
        }

        return view;
    }

    @OnClick(R.id.auth_error_dialog_btn_ok)
    protected void onClick(View btn) {
        dismiss();
    }
}
