/*
 * An AppCompatEditText that tells an optional listener when the back key is released, at the point
 * where keys reach the view before the input method sees them. The listener is set through
 * setBackPressedListener and receives this view. The event then continues through normal key
 * dispatch.
 */
package com.weltemex.walli.mvp.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class BackAwareAppCompatEditText extends AppCompatEditText {

    private OnBackPressedListener backPressedListener;

    public BackAwareAppCompatEditText(Context context) {
        super(context);
    }

    public BackAwareAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackAwareAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up half of the back press triggers the listener, so one press calls it
        // once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && backPressedListener != null) {
            backPressedListener.onBackPressed(this);
        }
        // The event is passed on through dispatchKeyEvent whether or not the listener ran, and
        // that result is returned.
        return super.dispatchKeyEvent(event);
    }

    public void setBackPressedListener(OnBackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    public interface OnBackPressedListener {
        void onBackPressed(BackAwareAppCompatEditText editText);
    }

}
