/*
 * Inflates its own layout, binds the log-in button's click to onClick through ButterKnife and
 * removes the dialog title. onClick starts MainActivity on a fresh task and dismisses the dialog,
 * and onDestroyView releases the binding.
 */
package com.weltemex.walli.mvp.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.home.MainActivity;

/**
 * Shown after a password reset, when the new token is already saved. The button opens the main
 * screen as a new task.
 */
public class ResetPasswordSuccessDialogFragment extends DialogFragment {

    public static final String TAG = ResetPasswordSuccessDialogFragment.class.getSimpleName();

    private Unbinder unbinder;

    public static ResetPasswordSuccessDialogFragment newInstance() {
        return new ResetPasswordSuccessDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_reset_password_success, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The no-title request must reach the window before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @OnClick(R.id.btn_log_into_the_app)
    protected void onClick(View view) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TASK together with NEW_TASK ends every activity in the current task, so pressing
        // back from MainActivity does not return to the reset flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
