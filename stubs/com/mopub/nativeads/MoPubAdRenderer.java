// Stand-in for the MoPub SDK (com.mopub.nativeads.MoPubAdRenderer).
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
