/*
 * A RoundedImageView whose height can follow its width through an aspect ratio read from the
 * ConstraintImageView styleable attributes. Only the constructor taking attributes reads the
 * ratio. The other constructors leave it at 0, which keeps the size the superclass measured.
 */
package com.weltemex.walli.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;
import com.weltemex.walli.R;

public class ConstraintImageView extends RoundedImageView {

    private float aspectRatio;

    public ConstraintImageView(Context context) {
        super(context);
    }

    public ConstraintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintImageView, 0, 0);

        // Index 0 is the first attribute in the styleable. A missing value gives 0, and negative
        // values are raised to 0 below, so only positive ratios change the height.
        aspectRatio = a.getFloat(0, 0);

        a.recycle();

        if (aspectRatio < 0) {
            aspectRatio = 0;
        }
    }

    public ConstraintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int pW = width - getPaddingLeft() - getPaddingRight();
        int pH = height - getPaddingTop() - getPaddingBottom();

        int measureW;
        int measureH;

        if (aspectRatio != 0) {
            // Constraint aspect ratio

            measureW = width;
            // Height is the padded width divided by the ratio, plus vertical padding, truncated.
            // For example, width 420 with 10 padding on each side and ratio 2 gives pW 400, then
            // 200, then 220.
            measureH = (int) ((pW / aspectRatio) + getPaddingTop() + getPaddingBottom());
        } else {
            // Height measurement only done if aspect ratio has been specified
            measureW = width;
            measureH = height;
        }

        setMeasuredDimension(measureW, measureH);
    }

}
