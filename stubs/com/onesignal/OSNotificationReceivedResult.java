// Stand-in for OneSignal (com.onesignal.OSNotificationReceivedResult).
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;

    public OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
