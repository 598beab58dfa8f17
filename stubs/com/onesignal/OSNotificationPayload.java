// Stand-in for OneSignal (com.onesignal.OSNotificationPayload).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
    public String bigPicture;
    public String launchURL;

    public OSNotificationPayload(String title, String body, JSONObject additionalData, String bigPicture, String launchURL) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
        this.bigPicture = bigPicture;
        this.launchURL = launchURL;
    }
}
