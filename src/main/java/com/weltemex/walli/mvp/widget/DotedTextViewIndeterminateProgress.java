/*
 * A text view used as a text-only progress indicator, cycling through four strings read from its
 * attributes and showing the next one after each delay. The constructor shows the first string.
 * startDotsAnimation posts a runnable on a Handler that advances the index, wraps it to 0 after
 * the last string and reposts itself; stopDotsAnimation removes it. Only the attribute constructor
 * exists, so the view is created with attributes.
 */
package com.weltemex.walli.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.weltemex.walli.R;

import java.util.ArrayList;

public class DotedTextViewIndeterminateProgress extends AppCompatTextView {

    private static final Integer DEFAULT_DELAY_MS = 300;

    private int index;
    private ArrayList<String> dots;
    private Integer delayMs;
    private Handler handler;

    public DotedTextViewIndeterminateProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFields();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotedTextViewIndeterminateProgress, 0, 0);

        try {
            dots.add(a.getString(0));
            dots.add(a.getString(1));
            dots.add(a.getString(2));
            dots.add(a.getString(3));

            // Delay between strings in milliseconds, from attribute index 4, defaulting to 300.
            delayMs = a.getInt(4, DEFAULT_DELAY_MS);

            index = 0;
            setText(dots.get(index));

        } finally {
            a.recycle();
        }
    }

    private void initFields() {
        dots = new ArrayList<>();
        // new Handler() binds to the looper of the creating thread, so the runnable and its
        // setText calls run there.
        handler = new Handler();
    }

    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {

            // Because the first string is already shown, the first run moves to index 1; after
            // index 3 the wrap gives 0.
            index++;

            if (index >= dots.size()) {
                index = 0;
            }

            setText(dots.get(index));

            handler.postDelayed(animationRunnable, delayMs);
        }
    };

    public void startDotsAnimation() {
        // Removing pending posts first keeps a repeated start from running two chains of the
        // runnable at once.
        handler.removeCallbacks(animationRunnable);
        handler.post(animationRunnable);
    }

    public void stopDotsAnimation() {
        handler.removeCallbacks(animationRunnable);
    }

}
