// Stand-in for the Mobvista SDK (com.mobvista.msdk.out.Campaign): never created here, since no ad loads.
package com.mobvista.msdk.out;

import android.graphics.drawable.Drawable;

public class Campaign {
    private Campaign() {
    }

    /**
     * Never calls the listener, so no image arrives.
     */
    public void loadIconUrlAsyncWithBlock(OnImageLoadListener listener) {
    }

    public void loadImageUrlAsyncWithBlock(OnImageLoadListener listener) {
    }

    public Drawable getIconDrawable() {
        return null;
    }

    public Drawable getBigDrawable() {
        return null;
    }

    public String getAppName() {
        return null;
    }

    public String getAppDesc() {
        return null;
    }

    public String getAdCall() {
        return null;
    }

    public int getType() {
        return 0;
    }

    public Object getNativead() {
        return null;
    }
}
