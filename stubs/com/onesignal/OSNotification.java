// Stand-in for OneSignal (com.onesignal.OSNotification); d is the payload, as the code reads it.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload d;

    public OSNotification(OSNotificationPayload payload) {
        d = payload;
    }
}
