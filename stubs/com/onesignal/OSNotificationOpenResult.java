// Stand-in for OneSignal (com.onesignal.OSNotificationOpenResult).
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;

    public OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
