/*
 * A RecyclerView that caps fling speed at 10000 and records the last vertical fling velocity so
 * that callers can read it.
 */
package com.weltemex.walli.mvp.artwork;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WRecyclerView extends RecyclerView {

    /**
     * Holds the last clamped vertical velocity passed to fling; it is 0 until the first fling and
     * is not reset when scrolling stops.
     */
    private int currentVelocity = 0;

    public WRecyclerView(Context context) {
        super(context);
    }

    public WRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getMaxFlingVelocity() {
        // A fixed cap replaces the device's default maximum, and fling uses it for clamping.
        return 10000;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Both bounds are clamped: 15000 becomes 10000, and -15000 becomes -10000.
        velocityY = Math.max(-getMaxFlingVelocity(), Math.min(getMaxFlingVelocity(), velocityY));
        // The clamped value, not the raw one, is both stored and passed on.
        currentVelocity = velocityY;
        return super.fling(velocityX, velocityY);
    }

    public int getCurrentVelocity(){
        return currentVelocity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean result = super.onTouchEvent(e);
        return result;
    }
}
