// Stand-in for the Facebook SDK (com.facebook.AccessToken): made only from a test account
// (LoginManager.setTestAccount); it carries that account's profile for the "me" GraphRequest.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {
    private static AccessToken current;

    final JSONObject profile;

    public AccessToken(JSONObject profile) {
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old = current;
        current = token;
        AccessTokenTracker.notifyChanged(old, token);
    }

    public String getUserId() {
        return profile.optString("id");
    }
}
