// Stand-in for the MoPub SDK (com.mopub.nativeads.MoPubNativeAdPositioning): what MoPubRecyclerAdapter takes.
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {
    public static class MoPubServerPositioning {
    }

    public static MoPubServerPositioning serverPositioning() {
        return new MoPubServerPositioning();
    }
}
