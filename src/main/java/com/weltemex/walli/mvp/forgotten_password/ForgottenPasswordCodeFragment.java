/*
 * Holds the recovery-code field for the second reset step. A tap on the field, the first since the
 * last reset, asks the listener to shift the layout by -80 and records that in scrollOffset. The
 * focused flag is cleared, with a shift back to 0, when back is pressed on the field, on pause, or
 * when getCode is read. Pause and getCode send the 0 shift only when scrollOffset shows the -80
 * shift was made.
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

public class ForgottenPasswordCodeFragment extends BaseFragment {

    @BindView(R.id.etv_reset_code)
    protected BackAwareAppCompatEditText mResetCode;
    /**
     * True between a tap on the field and the next reset by back, pause or getCode. It keeps
     * repeated taps from sending the shift again.
     */
    private boolean focused;
    int scrollOffset;
    private ForgottenPasswordListener listener;

    public void setListener(ForgottenPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_forgotten_password_code, container, false);
        unbinder = ButterKnife.bind(this, v);
        setupEditorListener();
        // This gray tint is applied after setupEditorListener's white tint, so gray is the one
        // that remains.
        mResetCode.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_color), PorterDuff.Mode.SRC_IN);
        mResetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!focused) {
                    focused = true;
                    // scroll up when user taps the reset code field
                    listener.onLayoutShift(-80);
                    scrollOffset = -80;
                }
            }
        });

        mResetCode.setBackPressedListener(new BackAwareAppCompatEditText.OnBackPressedListener() {
            @Override
            public void onBackPressed(BackAwareAppCompatEditText editText) {
                if (focused) {
                    focused = false;
                    // scroll down when user presses the back button
                    listener.onLayoutShift(0);
                }
            }
        });
        return v;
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
        mResetCode.getBackground().setColorFilter(getResources().getColor(R.color.white_text_color), PorterDuff.Mode.SRC_IN);
        // The Done action is consumed by returning true. Any other editor action returns false and
        // keeps its default handling.
        mResetCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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

    /**
     * Called by the activity on button tap, so it first clears the focused state and the shift. It
     * returns trimmed text, so " 1234 " becomes "1234".
     */
    public String getCode() {
        if (focused) {
            focused = false;
            hideKeyboard();
            if (scrollOffset == -80) {
                listener.onLayoutShift(0);
                scrollOffset = 0;
            }
        }
        return mResetCode.getText().toString().trim();
    }
}
