// Stand-in for the Mobvista SDK: the image-load callback of Campaign, under the obfuscated name the code calls.
package com.mobvista.msdk.out;

import android.graphics.drawable.Drawable;

public interface a_2 {
    void a(Drawable drawable, int i);
}
