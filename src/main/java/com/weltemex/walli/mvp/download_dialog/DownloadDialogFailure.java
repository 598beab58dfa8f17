/*
 * Shows a download-failure dialog with an error message and an OK button that dismisses it.
 * newInstance stores the message in the arguments. onCreateView binds the views and sets the text
 * only when a message is present, otherwise leaving the layout's own text. OK clicks reach click
 * through the binding class, and onDestroyView releases the bindings.
 */
package com.weltemex.walli.mvp.download_dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltemex.walli.R;

/**
 * Dialog shown when downloading failed.
 */
public class DownloadDialogFailure extends DialogFragment {

    public static final String TAG = DownloadDialogFailure.class.getSimpleName();
    @BindView(R.id.failed_download_error)
    protected AppCompatTextView mTvError;
    private Unbinder unbinder;

    /**
     * A null error is allowed; onCreateView then leaves the text view as the layout defines it.
     */
    public static DownloadDialogFailure newInstance(String error) {
        Bundle args = new Bundle();
        args.putString("download_error_message", error);
        DownloadDialogFailure fragment = new DownloadDialogFailure();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_unsuccessful, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Guards against missing arguments and a missing message before setting the text.
        if (bundle != null && bundle.getString("download_error_message") != null) {
            mTvError.setText(getArguments().getString("download_error_message"));
        }
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A repeated unbind would throw IllegalStateException. It is printed here instead of
        // crashing the view teardown.
        if (unbinder != null) {
            try {
                unbinder.unbind();
                unbinder = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wired to the OK button by the binding class, which debounces rapid taps.
     */
    @OnClick(R.id.ok)
    protected void click(View view) {
        dismiss();
    }
}
