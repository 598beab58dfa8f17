// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): there is no config
// service, so a fetch finishes at once with nothing new; the values stay the defaults the code sets, and the code
// reads none of them back.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaults(int resourceId) {
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return new Task<Void>(true);
    }

    public boolean activateFetched() {
        return false;
    }
}
