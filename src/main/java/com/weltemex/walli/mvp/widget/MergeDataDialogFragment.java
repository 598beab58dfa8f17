/*
 * A dialog fragment offering two buttons that let sign-in continue with or without merging data.
 * Each button calls the matching LoginView method on the listener set through setListener, if one
 * has been set, and then dismisses the dialog. The listener is held only in a field, not in the
 * arguments bundle. A fragment recreated by the system therefore has no listener, and its buttons
 * only close it.
 */
package com.weltemex.walli.mvp.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;
import com.weltemex.walli.listeners.LoginView;

public class MergeDataDialogFragment extends DialogFragment {

    public static final String TAG = MergeDataDialogFragment.class.getSimpleName();

    private LoginView listener;

    public static MergeDataDialogFragment newInstance() {
        // The bundle is empty and is attached only so getArguments returns a non-null value.
        Bundle args = new Bundle();
        MergeDataDialogFragment fragment = new MergeDataDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_merge_data, container, false);
        ButterKnife.bind(this, view);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    public void setListener(LoginView listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_merge})
    public void onClick(View btn) {
        // Both ids are bound to this one handler, so the view id picks the action; any other id
        // does nothing.
        switch (btn.getId()) {
            case R.id.btn_cancel:
                if (null != listener) {
                    listener.onSignInWithoutMerge();
                }
                dismiss();
                break;
            case R.id.btn_merge:
                if (null != listener) {
                    listener.onSignInWithMerge();
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
