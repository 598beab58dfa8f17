/*
 * Text view that switches to the Roboto Light font from the app's assets in each of its three
 * constructors. Views inflated from XML and views created in code therefore get the same font.
 */
package com.weltemex.walli.mvp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RobotoLightTextView extends AppCompatTextView {

    public RobotoLightTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRobotoLightFont();
    }

    public RobotoLightTextView(final Context context) {
        super(context);
        applyRobotoLightFont();
    }

    public RobotoLightTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyRobotoLightFont();
    }

    private void applyRobotoLightFont() {
        // Every instance loads its own Typeface from fonts/Roboto-Light.ttf in assets instead of
        // sharing one.
        Typeface robotoLightTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
        setTypeface(robotoLightTypeface);
    }
}
