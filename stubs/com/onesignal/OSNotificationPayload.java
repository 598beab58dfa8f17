// Stand-in for OneSignal (com.onesignal.OSNotificationPayload), with the field letters the code reads:
// d title, e body, f additionalData, i bigPicture, k launchURL.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String d;
    public String e;
    public JSONObject f;
    public String i;
    public String k;

    public OSNotificationPayload(String title, String body, JSONObject additionalData, String bigPicture, String launchURL) {
        d = title;
        e = body;
        f = additionalData;
        i = bigPicture;
        k = launchURL;
    }
}
