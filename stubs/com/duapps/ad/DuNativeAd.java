// Stand-in for the DU Ad Platform (com.duapps.ad.DuNativeAd): load() reports no fill to the listener.
package com.duapps.ad;

import android.content.Context;
import android.view.View;

import java.util.List;

public class DuNativeAd {
    private DuAdListener listener;

    public DuNativeAd(Context context, int pid, int cacheSize) {
    }

    public void setFbids(List<String> fbids) {
    }

    public void fill() {
    }

    public void setMobulaAdListener(DuAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) listener.onError(this, AdError.NO_FILL);
    }

    public boolean isHasCached() {
        return false;
    }

    public DuNativeAd getCacheAd() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getShortDesc() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public int getAdChannelType() {
        return 0;
    }

    public void registerViewForInteraction(View view) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }
}
