// Stand-in for the Mobvista SDK (com.mobvista.msdk.out.OnImageLoadListener): the image-load callback of Campaign.
package com.mobvista.msdk.out;

import android.graphics.drawable.Drawable;

public interface OnImageLoadListener {
    void loadSuccess(Drawable drawable, int i);
}
