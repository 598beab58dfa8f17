// Stand-in for the Mobvista SDK (com.mobvista.msdk.out.NativeListener).
package com.mobvista.msdk.out;

import java.util.List;

public class NativeListener {
    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int adType);
        void onAdLoadError(String error);
        void onAdClick(Campaign campaign);
        void onAdFramesLoaded(List<Frame> frames);
        void onLoggingImpression(int adSourceType);
    }
}
