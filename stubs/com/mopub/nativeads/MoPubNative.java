// Stand-in for the MoPub SDK (com.mopub.nativeads.MoPubNative): every request reports no fill.
package com.mopub.nativeads;

import android.content.Context;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);
        void onNativeFail(NativeErrorCode errorCode);
    }

    private final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
    }

    /**
     * Fails at once, within the call, unlike MoPub, which requests an ad asynchronously.
     */
    public void makeRequest() {
        listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
    }

    public void makeRequest(RequestParameters requestParameters) {
        makeRequest();
    }
}
