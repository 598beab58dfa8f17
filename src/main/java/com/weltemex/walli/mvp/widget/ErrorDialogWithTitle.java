/*
 * A dialog fragment showing a title, a paragraph and a button, each with text supplied by the
 * caller; pressing the button only dismisses the dialog. newInstance packs the three strings into
 * the arguments bundle. onCreateView inflates the layout, binds the views, copies each string into
 * its view and hides the window title.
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

public class ErrorDialogWithTitle extends DialogFragment {

    public static final String TAG = ErrorDialogWithTitle.class.getSimpleName();

    @BindView(R.id.ed_tv_title) protected AppCompatTextView mTitle;
    @BindView(R.id.ed_tv_paragraph) protected AppCompatTextView mParagraph;
    @BindView(R.id.ed_btn_try_again) protected AppCompatTextView mButton;

    private static final String TITLE_EXTRA = "error_dialog_title";
    private static final String PARAGRAPH_EXTRA = "error_dialog_paragraph";
    private static final String BUTTON_EXTRA = "error_dialog_button";

    /**
     * Null strings are stored as given, and setText then shows empty text for them.
     */
    public static ErrorDialogWithTitle newInstance(String title, String paragraph, String button) {
        Bundle args = new Bundle();
        args.putString(TITLE_EXTRA, title);
        args.putString(PARAGRAPH_EXTRA, paragraph);
        args.putString(BUTTON_EXTRA, button);

        ErrorDialogWithTitle fragment = new ErrorDialogWithTitle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_auth_errors_with_title, container, false);
        ButterKnife.bind(this, view);

        // Read without a null check, so the fragment has to be created through newInstance; one
        // built with the bare constructor fails here with a NullPointerException.
        Bundle bundle = getArguments();
        mTitle.setText(bundle.getString(TITLE_EXTRA));
        mParagraph.setText(bundle.getString(PARAGRAPH_EXTRA));
        mButton.setText(bundle.getString(BUTTON_EXTRA));

        // Must precede the dialog's content being set, which is why it runs inside onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @OnClick(R.id.ed_btn_try_again)
    protected void onClick(View btn) {
        // The button's label is set by the caller, but pressing it only closes the dialog; no
        // result is sent back.
        dismiss();
    }
}
