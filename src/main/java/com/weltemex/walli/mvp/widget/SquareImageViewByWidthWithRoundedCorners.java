/*
 * Measures as RoundedImageView does, then forces the height to equal the measured width, so the
 * rounded corners frame a square.
 */
package com.weltemex.walli.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A rounded-corner image view (corner radius from the riv_ attributes) whose height follows its
 * width.
 */
public class SquareImageViewByWidthWithRoundedCorners extends RoundedImageView {

    public SquareImageViewByWidthWithRoundedCorners(Context context) {
        super(context);
    }

    public SquareImageViewByWidthWithRoundedCorners(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageViewByWidthWithRoundedCorners(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // In a grid cell 180 px wide the view ends up 180 px tall, even with a wrap_content height
        // and an image wider than it is tall.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
