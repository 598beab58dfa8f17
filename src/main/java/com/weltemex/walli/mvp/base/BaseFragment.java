/*
 * Base class for the app's fragments: on creation it casts the host's application to WalliApp and
 * asks it to refresh its memory state, it offers a helper that hides the soft keyboard, and it
 * releases a ButterKnife binding when the view is torn down. A subclass that stores its binding in
 * unbinder gets it released in onDestroyView.
 */
package com.weltemex.walli.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

import butterknife.Unbinder;

import com.weltemex.walli.app.WalliApp;

public class BaseFragment extends Fragment {

    protected WalliApp app;

    protected Unbinder unbinder;

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the hosting activity's application to be a WalliApp; the fragment is
        // attached before onCreate, so getActivity() is available here.
        app = (WalliApp) getActivity().getApplication();
        app.updateMemoryState();
    }

    public void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView() has to be non-null, so call this only while the fragment's view exists.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later onDestroyView, after a view recreated without a new binding, does
            // not unbind the old binding again.
            unbinder = null;
        }
    }
}
