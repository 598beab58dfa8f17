/*
 * Makes every instance oval by calling setOval(true) in each constructor, after super has applied
 * the XML attributes, so an oval setting from a layout is overridden.
 */
package com.weltemex.walli.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An image view that shows its image cropped to a circle (avatars).
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        super(context);
        setOval(true);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOval(true);
    }
}
