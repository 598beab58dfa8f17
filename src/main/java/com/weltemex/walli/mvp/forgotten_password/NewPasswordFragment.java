/*
 * Holds the new and confirm password fields for the last reset step. Both fields share one focused
 * flag and one scrollOffset, so touching either one sends a -110 layout shift once; back on either
 * one sends 110. Pause and the two getters send 110 only when scrollOffset records the -110 shift,
 * then reset it. Pressing Done on the confirm field sends both values straight to
 * listener.onPasswordSubmitted.
 */
package com.weltemex.walli.mvp.forgotten_password;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

public class NewPasswordFragment extends BaseFragment {

    @BindView(R.id.etv_new_password)
    protected BackAwareAppCompatEditText mNewPassword;
    @BindView(R.id.etv_confirm_new_password)
    protected BackAwareAppCompatEditText mConfirmNewPassword;
    private ForgottenPasswordListener listener;
    /**
     * Shared by both fields. Touching the confirm field after the new-password field sends no
     * second shift, because the flag is already set.
     */
    private boolean focused;
    /**
     * Set to -110 when the shift is sent and reset to 0 only by pause or a getter. A back press
     * clears focused but leaves this value as it is.
     */
    private int scrollOffset;

    public void setListener(ForgottenPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_password, container, false);
        unbinder = ButterKnife.bind(this, v);
        setupEditorListener();
        mNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_color), PorterDuff.Mode.SRC_IN);
        mConfirmNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_color), PorterDuff.Mode.SRC_IN);
        // Returning false lets the touch reach the EditText, so it still gains focus and places
        // the cursor normally.
        mNewPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!focused) {
                    focused = true;
                    // scroll the layout when user taps the new password edittext
                    listener.onLayoutShift(-110);
                    scrollOffset = -110;
                }
                return false;
            }
        });

        // Back reports 110, the opposite of the -110 sent on touch, and does not change
        // scrollOffset.
        mNewPassword.setBackPressedListener(new BackAwareAppCompatEditText.OnBackPressedListener() {
            @Override
            public void onBackPressed(BackAwareAppCompatEditText editText) {
                if (focused) {
                    focused = false;
                    // scroll the layout when user presses the back button
                    listener.onLayoutShift(110);
                }
            }
        });

        mConfirmNewPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!focused) {
                    focused = true;
                    // scroll the layout when user taps the confirm new password edittext
                    listener.onLayoutShift(-110);
                    scrollOffset = -110;
                }
                return false;
            }
        });

        mConfirmNewPassword.setBackPressedListener(new BackAwareAppCompatEditText.OnBackPressedListener() {
            @Override
            public void onBackPressed(BackAwareAppCompatEditText editText) {
                if (focused) {
                    focused = false;
                    // scroll the layout when user presses the back button
                    listener.onLayoutShift(110);
                }
            }
        });
        return v;
    }

    /**
     * Leaving with either field active hides the keyboard and sends 110 if the -110 shift was
     * recorded.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (focused) {
            focused = false;
            hideKeyboard();
            if (scrollOffset == -110) {
                listener.onLayoutShift(110);
                scrollOffset = 0;
            }
        }
    }

    /**
     * These white tints are replaced by the gray tints set afterwards in onCreateView.
     */
    private void setupEditorListener() {
        mNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.white_text_color), PorterDuff.Mode.SRC_IN);
        mConfirmNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.white_text_color), PorterDuff.Mode.SRC_IN);
        // Only the confirm field submits on Done. It calls the getters first, so the keyboard is
        // hidden and the shift undone before the listener runs.
        mConfirmNewPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null) {
                        listener.onPasswordSubmitted(getNewPassword(), getConfirmPassword());
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Whichever getter runs first clears focused. When the activity calls getNewPassword and then
     * getConfirmPassword, only the first call sends 110.
     */
    public String getNewPassword() {
        if (focused) {
            focused = false;
            hideKeyboard();
            if (scrollOffset == -110) {
                listener.onLayoutShift(110);
                scrollOffset = 0;
            }
        }
        return mNewPassword.getText().toString().trim();
    }

    /**
     * Returns the confirm field's text with surrounding whitespace trimmed, so the two values are
     * compared by the caller without padding.
     */
    public String getConfirmPassword() {
        if (focused) {
            focused = false;
            hideKeyboard();
            if (scrollOffset == -110) {
                listener.onLayoutShift(110);
                scrollOffset = 0;
            }
        }
        return mConfirmNewPassword.getText().toString().trim();
    }
}
