/*
 * Shows an alert dialog whose title and two buttons take their text from the fragment arguments,
 * and hides any element whose argument is missing or empty. onCreateDialog inflates the layout,
 * binds its views through ButterKnife and then applies the arguments, so the bound fields exist
 * before applyArguments touches them. The top button calls an optional TopButtonListener, and the
 * bottom button dismisses the dialog. The Unbinder returned by binding is released in onDestroy.
 */
package com.weltemex.walli.mvp.christmas.christmas_dialogs;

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
import butterknife.Unbinder;

import com.weltemex.walli.R;

public class ChristmasAlertDialog extends DialogFragment {
    public static final String TAG = ChristmasAlertDialog.class.getSimpleName();
    private TopButtonListener topButtonListener;
    private Unbinder unbinder;
    /**
     * Holds the top button text read in applyArguments; it is null or empty when no such argument
     * was given.
     */
    String topButtonText;

    @BindView(R.id.halloween_top_btn)
    AppCompatButton mTopBtn;
    @BindView(R.id.halloween_bottom_btn)
    AppCompatButton mBottomBtn;
    @BindView(R.id.halloween_title)
    AppCompatTextView mTitle;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_halloween, null, false);

        // Binding must come before applyArguments, which dereferences mTopBtn, mBottomBtn and
        // mTitle.
        unbinder = ButterKnife.bind(this, customView);

        applyArguments();

        builder.setView(customView);
        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void applyArguments() {
        // Requires that arguments were set on the fragment, because getArguments() returns null
        // otherwise and these reads would throw.
        topButtonText = getArguments().getString("halloween_dialog_top_button");
        String bottomButtonText = getArguments().getString("halloween_dialog_bottom_button");
        String title = getArguments().getString("halloween_dialog_title");
        // TextUtils.isEmpty treats null and "" alike, so a missing key hides the view just as
        // blank text does.
        if(TextUtils.isEmpty(topButtonText)) {
            mTopBtn.setVisibility(View.GONE);
        } else {
            mTopBtn.setText(topButtonText);
        }
        if(TextUtils.isEmpty(bottomButtonText)) {
            mBottomBtn.setVisibility(View.GONE);
        } else {
            mBottomBtn.setText(bottomButtonText);
        }
        if(TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
    }

    @OnClick({R.id.halloween_top_btn, R.id.halloween_bottom_btn})
    protected void onClick(View view) {
        int id = view.getId();
        // With no listener, a tap on the top button does nothing and the dialog stays open.
        if (id == R.id.halloween_top_btn) {
            if (topButtonListener != null) {
                topButtonListener.onTopButtonClick();
            }
        } else if (id == R.id.halloween_bottom_btn) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the listener reference when the view is torn down, so a later click reaches no
        // callback.
        topButtonListener = null;
    }

    public interface TopButtonListener {

        void onTopButtonClick();
    }
}
