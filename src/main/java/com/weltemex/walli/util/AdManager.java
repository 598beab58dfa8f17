/*
 * Loads native ads from one of several ad SDKs, picked by flags in AppPreferences and skipped once
 * the upgrade is bought. Feed ads are sized by AdHelper.fallbackPositions, while promo ads ask for
 * three. Loaded ads are kept in fields on the WalliApp singleton (mopubNativeAds,
 * duNativeAdFeatured, duNativeAdList and the appSettings pool), and feed loads stamp a shared
 * timestamp that needsMoPubAds reads. Mobvista ads are only preloaded inside that SDK.
 * openOfferWall opens the Du SDK's offer wall screen.
 */
package com.weltemex.walli.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.offerwall.ui.OfferWallAct;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.prefs.AppPreferences;

import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class AdManager {

    /**
     * Sources are tested in order MoPub, Mobvista, Du, and only the first one enabled is loaded;
     * with none enabled nothing happens.
     */
    public static void loadAds(Context context) {
        if (AppPreferences.isUpgradePurchased(context)) return;
        if (AppPreferences.isSuccessAdsSourceMopub(context)) {
            loadMoPubNativeAds(context);
        } else if (AppPreferences.isSuccessAdsSourceMobvista(context)) {
            preloadMobVistaFeed();
        } else if (AppPreferences.isSuccessAdsSourceBaidu(context)) {
            loadDuFeedAd(context);
        }
    }

    public static void loadPromoAds(Context context) {
        if (AppPreferences.isUpgradePurchased(context)) return;
        if (AppPreferences.isArtworkTopAdSourceMopub(context)) {
            startNativeLoader(context,3);
        } else if(AppPreferences.isArtworkTopAdSourceMobvista(context)) {
            preloadMobVistaPromo();
        } else if (AppPreferences.isArtworkTopAdSourceBaidu(context)) {
            loadDuPromoAd(context);
        }
    }

    public static void openOfferWall(Context context) {
        Intent intent = new Intent(context, OfferWallAct.class);
        Bundle bundle = new Bundle();
        // These extras are read by OfferWallAct: the title comes from a string resource and the
        // tab colours are hex strings.
        bundle.putInt("pid", 0);
        bundle.putInt("KEY_TITLE_ID", R.string.recommended_apps);
        bundle.putString("KEY_TAB_BACKGROUND_COLOR", "#59c9a5");
        bundle.putString("KEY_TAB_INDICATOR_COLOR", "#ffffff");
        bundle.putString("KEY_TAB_TEXT_COLOR", "#ffffff");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // Mopub Feed Ads
    private static void loadMoPubNativeAds(Context context) {
        if (needsMoPubAds()) {
            // One listener serves every request in the loop below, so each successful load appends
            // to the shared list and resets the timestamp in milliseconds; failures are ignored.
            final MoPubNative.MoPubNativeNetworkListener moPubNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {
                @Override
                public void onNativeLoad(NativeAd nativeAd) {
                    WalliApp.getInstance().mopubNativeAds.add(nativeAd);
                    WalliApp.getInstance().timestamp = Calendar.getInstance().getTimeInMillis();
                }

                @Override
                public void onNativeFail(NativeErrorCode errorCode) {
                }
            };

            EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
            RequestParameters mRequestParameters = new RequestParameters.Builder()
                    .desiredAssets(desiredAssets)
                    .build();
            // One MoPubNative request is made per entry in fallbackPositions, each with its own
            // instance and the artwork row renderer.
            for (Integer position : AdHelper.fallbackPositions) {
                position.intValue();
                // load multiple Mopub Ads
                MoPubNative moPubNative = new MoPubNative(context,
                        "YOUR_MOPUB_FEED_AD_UNIT_ID", moPubNativeNetworkListener);
                moPubNative.registerAdRenderer(AdHelper.createNewArtworkRowRenderer());
                moPubNative.makeRequest(mRequestParameters);
            }
        }
    }
    private static boolean needsMoPubAds() {

        // With three positions, three or more stored ads count as enough.
        boolean hasEnoughAds = (WalliApp.getInstance().mopubNativeAds.size() >= AdHelper.fallbackPositions.length);
        long timestamp = WalliApp.getInstance().timestamp;
        // Ads count as stale after one hour: with timestamp 0, before anything has loaded, this is
        // always true. Du feed loads also write this timestamp, so they reset the age too.
        boolean isOld = timestamp + 1000 * 60 * 60 < Calendar.getInstance().getTimeInMillis();
        // New ads are requested when there are too few or they are stale; nothing here removes
        // older ads, so each refresh adds to the list.
        boolean needsAds = !hasEnoughAds || isOld;
        return needsAds;
    }

    // Mopub Promo Ads
    private static void startNativeLoader(Context context, int stubs) {
        // The pool is built and loaded only on the first call; later calls do nothing, whatever
        // stubs is passed.
        if (WalliApp.getInstance().appSettings == null) {
            WalliApp.getInstance().appSettings = new NativeAdPool(context, AdHelper.createTopRenderer());
            WalliApp.getInstance().appSettings.loadAds("YOUR_MOPUB_TOP_AD_UNIT_ID", stubs);
        }
    }

    public static NativeAd getNativeAd() {
        // Returns null while no pool exists; otherwise the pool decides which ad comes next.
        return WalliApp.getInstance().appSettings != null ? WalliApp.getInstance().appSettings.nextAd() : null;
    }

    public static void destroyNativeLoader() {
        // The pool reference is kept after destroyAds, so a later startNativeLoader call does not
        // build a new one.
        if (WalliApp.getInstance().appSettings != null) {
            WalliApp.getInstance().appSettings.destroyAds();
        }
    }

    // Mobvista Feed ads
    private static void preloadMobVistaFeed() {
        MobVistaSDK instance = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", "YOUR_MOBVISTA_FEED_UNIT_ID");
        // The feed asks for as many ads as there are fallback positions, matching the MoPub and Du
        // feed paths.
        preloadMap.put("ad_num", AdHelper.fallbackPositions.length);
        preloadMap.put("isPreloadImg", true);
        instance.preload(preloadMap);
    }

    // Baidu Feed Ads
    private static void loadDuFeedAd(Context context) {
        // The last argument is the ad count, here one per fallback position.
        DuNativeAd duNativeAd = new DuNativeAd(context, 0, AdHelper.fallbackPositions.length);
        duNativeAd.setFbids(Collections.singletonList("YOUR_FACEBOOK_FEED_PLACEMENT_ID"));
        duNativeAd.fill();
        // The listener is set after fill() but before load(), so the load result reaches it.
        duNativeAd.setMobulaAdListener(new DuAdListener() {
            @Override
            public void onAdLoaded(DuNativeAd duNativeAd) {
                if (duNativeAd != null) {
                    // Each successful load replaces the previous feed ad and stamps the shared
                    // timestamp used by needsMoPubAds.
                    WalliApp.getInstance().duNativeAdFeatured = duNativeAd;
                    WalliApp.getInstance().timestamp = Calendar.getInstance().getTimeInMillis();
                }
            }

            @Override
            public void onError(DuNativeAd duNativeAd, AdError adError) {

            }

            @Override
            public void onClick(DuNativeAd duNativeAd) {

            }

        });

        duNativeAd.load();
    }

    private static void preloadMobVistaPromo() {
        MobVistaSDK instance = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", "YOUR_MOBVISTA_TOP_UNIT_ID");
        preloadMap.put("ad_num", 3);
        preloadMap.put("isPreloadImg", true);
        instance.preload(preloadMap);
    }

    private static void loadDuPromoAd(Context context) {
        // The promo path always asks for three ads, the same count as the MoPub and Mobvista promo
        // requests.
        DuNativeAd duNativeAd = new DuNativeAd(context, 0, 3);
        duNativeAd.setFbids(Collections.singletonList("YOUR_FACEBOOK_TOP_PLACEMENT_ID"));
        duNativeAd.fill();
        duNativeAd.setMobulaAdListener(new DuAdListener() {
            @Override
            public void onAdLoaded(DuNativeAd duNativeAd) {
                if (duNativeAd != null) {
                    // Unlike the feed path, this load does not touch the shared timestamp.
                    WalliApp.getInstance().duNativeAdList = duNativeAd;
                }
            }

            @Override
            public void onError(DuNativeAd duNativeAd, AdError adError) {

            }

            @Override
            public void onClick(DuNativeAd duNativeAd) {

            }
        });

        duNativeAd.load();
    }

}
