package com.weltemex.walli.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height is always half its padded width.
 */
public class ImageViewRectangular extends ImageView {

    public ImageViewRectangular(Context context) {
        super(context);
    }

    public ImageViewRectangular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRectangular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();

        int pW = width - getPaddingLeft() - getPaddingRight();

        // Height is half of the width
        // For example width 420 with 10 padding on each side gives pW 400 and a height of 200 plus
        // vertical padding. Odd widths truncate, so 401 gives 200.
        int mH = pW / 2;

        setMeasuredDimension(pW + getPaddingRight() + getPaddingLeft(),
                mH + getPaddingTop() + getPaddingBottom());
    }
}
