// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubErrorCode): no ads are served here.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
