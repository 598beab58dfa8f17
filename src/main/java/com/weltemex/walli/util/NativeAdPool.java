package com.weltemex.walli.util;

import android.content.Context;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import java.util.LinkedList;

/**
 * MoPub native ads loaded ahead of time and handed out one by one. Failed requests add nothing,
 * so the pool may stay empty.
 */
public class NativeAdPool {

    private final Context context;
    private final MoPubStaticNativeAdRenderer renderer;
    private final LinkedList<NativeAd> ads = new LinkedList<>();

    public NativeAdPool(Context context, MoPubStaticNativeAdRenderer renderer) {
        this.context = context;
        this.renderer = renderer;
    }

    /**
     * Makes count requests for the ad unit; each loaded ad joins the pool.
     */
    public void loadAds(String adUnitId, int count) {
        MoPubNative.MoPubNativeNetworkListener listener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                ads.add(nativeAd);
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
            }
        };
        for (int i = 0; i < count; i++) {
            MoPubNative moPubNative = new MoPubNative(context, adUnitId, listener);
            moPubNative.registerAdRenderer(renderer);
            moPubNative.makeRequest();
        }
    }

    /**
     * Takes the oldest ad out of the pool; null when empty.
     */
    public NativeAd nextAd() {
        return ads.poll();
    }

    public void destroyAds() {
        for (NativeAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }
}
