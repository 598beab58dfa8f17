/*
 * Holds the email field for the first reset step and follows the same keyboard pattern as the code
 * step. The first tap asks for a -80 layout shift, and back, pause or getEmail ask for 0. Its
 * click and back listeners are attached in onViewCreated, and its back handler also resets
 * scrollOffset to 0.
 */
package com.weltemex.walli.mvp.forgotten_password;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltemex.walli.R;
import com.weltemex.walli.listener.ForgottenPasswordListener;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.mvp.widget.BackAwareAppCompatEditText;

public class ResetPasswordFragment extends BaseFragment {

    @BindView(R.id.etv_user_email)
    protected BackAwareAppCompatEditText mUserEmail;
    private ForgottenPasswordListener listener;
    /**
     * True while the field has asked for the -80 shift and it has not yet been undone. It keeps
     * repeated taps from sending the shift again.
     */
    private boolean focused = false;
    private int scrollOffset;

    public void setListener(ForgottenPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reset_password, container, false);
        unbinder = ButterKnife.bind(this, v);
        setupEditorListener();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUserEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!focused) {
                    focused = true;
                    // scroll up the layout when user taps the reset password edittext
                    listener.onLayoutShift(-80);
                    scrollOffset = -80;
                }
            }
        });

        // Resetting scrollOffset here means a later pause or getEmail sends no second 0 shift.
        mUserEmail.setBackPressedListener(new BackAwareAppCompatEditText.OnBackPressedListener() {
            @Override
            public void onBackPressed(BackAwareAppCompatEditText editText) {
                if (focused) {
                    focused = false;
                    // scroll down the layout when user presses the back button
                    listener.onLayoutShift(0);
                    scrollOffset = 0;
                }
            }
        });
    }

    /**
     * Leaving the screen with the field active hides the keyboard and undoes the -80 shift.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (focused) {
            focused = false;
            hideKeyboard();
            if (scrollOffset == -80) {
                listener.onLayoutShift(0);
                scrollOffset = 0;
            }
        }
    }

    private void setupEditorListener() {
        // Only the gray tint is applied to this field.
        mUserEmail.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_color), PorterDuff.Mode.SRC_IN);
        // The Done action is consumed by returning true. Any other editor action falls through to
        // default handling.
        mUserEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null) {
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    public String getEmail() {
        if (focused) {
            focused = false;
            hideKeyboard();
            if (scrollOffset == -80) {
                listener.onLayoutShift(0);
                scrollOffset = 0;
            }
        }
        return mUserEmail.getText().toString().trim();
    }
}
