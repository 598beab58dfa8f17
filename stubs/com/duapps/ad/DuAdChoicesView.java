// Stand-in for the DU Ad Platform (com.duapps.ad.DuAdChoicesView): an empty view.
package com.duapps.ad;

import android.content.Context;
import android.widget.FrameLayout;

public class DuAdChoicesView extends FrameLayout {
    public DuAdChoicesView(Context context, DuNativeAd ad, boolean expandable) {
        super(context);
    }
}
