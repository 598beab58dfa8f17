// Stand-in for OneSignal (com.onesignal.OSNotification).
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;

    public OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
