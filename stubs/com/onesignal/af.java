// Stand-in for OneSignal's OSNotificationReceivedResult under the obfuscated name the code uses; c is the payload.
package com.onesignal;

public class af {
    public OSNotificationPayload c;

    public af(OSNotificationPayload payload) {
        c = payload;
    }
}
