// Stand-in for the Facebook Audience Network (com.facebook.ads.NativeAd): never created here, since no ad loads.
package com.facebook.ads;

public class NativeAd {
    private NativeAd() {
    }
}
