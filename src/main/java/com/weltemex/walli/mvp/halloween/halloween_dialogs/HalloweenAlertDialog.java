/*
 * Shows a two-button alert with an optional title, with all three texts carried in the fragment's
 * argument bundle. newInstance stores the texts. onCreateDialog inflates the layout, binds the
 * views and fills them through populateViews. A click on the top button is forwarded to the
 * callback given to setCallback, while the bottom button only dismisses. The callback is dropped
 * in onDestroyView, so it has to be set again once the view is recreated.
 */
package com.weltemex.walli.mvp.halloween.halloween_dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;

public class HalloweenAlertDialog extends DialogFragment {

    public static final String TAG = HalloweenAlertDialog.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreateDialog and null until then, so populateViews must not
     * run earlier.
     */
    @BindView(R.id.halloween_top_btn)
    AppCompatButton mTopBtn;
    @BindView(R.id.halloween_bottom_btn)
    AppCompatButton mBottomBtn;
    @BindView(R.id.halloween_title)
    AppCompatTextView mTitle;

    private AlertDialogCallback callback;

    /**
     * Set in populateViews from the arguments; a null or empty value means the top button is
     * hidden.
     */
    String topButtonText;

    public interface AlertDialogCallback {
        void onTopButtonClick();
    }

    /**
     * Any argument may be null or empty, and populateViews then hides the matching view instead of
     * showing blank text. For example, newInstance("OK", null, "Done") shows only the top button
     * and the title.
     */
    public static HalloweenAlertDialog newInstance(String topBtnTxt, String bottomBtnTxt, String title) {

        Bundle args = new Bundle();
        args.putString("halloween_dialog_top_button", topBtnTxt);
        args.putString("halloween_dialog_bottom_button", bottomBtnTxt);
        args.putString("halloween_dialog_title", title);

        HalloweenAlertDialog fragment = new HalloweenAlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(AlertDialogCallback comunicator) {
        this.callback = comunicator;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent because the builder attaches it as the dialog's content. Binding
        // must come before populateViews, which writes to the bound fields.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_halloween, null, false);
        ButterKnife.bind(this, view);
        populateViews();
        builder.setView(view);

        return builder.create();
    }

    private void populateViews() {

        topButtonText = getArguments().getString("halloween_dialog_top_button");
        String bottomButtonText = getArguments().getString("halloween_dialog_bottom_button");
        String title = getArguments().getString("halloween_dialog_title");

        // TextUtils.isEmpty treats both null and "" as empty, so a missing key and an empty string
        // both hide the view.
        if (TextUtils.isEmpty(topButtonText)) {
            mTopBtn.setVisibility(View.GONE);
        } else {
            mTopBtn.setText(topButtonText);
        }

        if (TextUtils.isEmpty(bottomButtonText)) {
            mBottomBtn.setVisibility(View.GONE);
        } else {
            mBottomBtn.setText(bottomButtonText);
        }

        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
    }

    /**
     * A single handler serves both buttons and picks the action by view id.
     */
    @OnClick({R.id.halloween_top_btn, R.id.halloween_bottom_btn})
    protected void onClick(View view) {
        switch (view.getId()) {

            case R.id.halloween_top_btn:
                // With no callback set, or after onDestroyView cleared it, the top button does
                // nothing and the dialog stays open.
                if (callback != null) {
                    callback.onTopButtonClick();
                }
                break;

            case R.id.halloween_bottom_btn:
                dismiss();
                break;
        }
    }

    /**
     * Clearing the callback here stops the dialog from keeping a reference to the caller after its
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callback = null;
    }
}
