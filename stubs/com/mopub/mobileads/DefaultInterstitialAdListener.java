// Stand-in for the MoPub SDK (com.mopub.mobileads.DefaultInterstitialAdListener).
package com.mopub.mobileads;

/**
 * Only the loaded and failed callbacks exist in this stub; MoPub's default listener also has
 * shown, clicked and dismissed callbacks.
 */
public class DefaultInterstitialAdListener implements MoPubInterstitial.InterstitialAdListener {
    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }
}
