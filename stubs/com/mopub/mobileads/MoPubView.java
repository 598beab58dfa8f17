// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubView): an empty banner view; loadAd() reports no fill.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);
        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
        void onBannerClicked(MoPubView banner);
        void onBannerExpanded(MoPubView banner);
        void onBannerCollapsed(MoPubView banner);
    }

    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Fails at once, within the call, unlike MoPub, which requests a banner asynchronously.
     */
    public void loadAd() {
        if (listener != null) listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
    }

    public void destroy() {
        listener = null;
    }
}
