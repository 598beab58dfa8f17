// Stand-in for the Facebook SDK (com.facebook.AccessTokenTracker): trackers made so far hear token changes.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> TRACKERS = new ArrayList<AccessTokenTracker>();

    public AccessTokenTracker() {
        TRACKERS.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        TRACKERS.remove(this);
    }

    /**
     * Trackers hear changes synchronously here, while the SDK delivers them through a local
     * broadcast.
     */
    static void notifyChanged(AccessToken oldToken, AccessToken newToken) {
        for (AccessTokenTracker tracker : new ArrayList<AccessTokenTracker>(TRACKERS)) {
            tracker.onCurrentAccessTokenChanged(oldToken, newToken);
        }
    }
}
