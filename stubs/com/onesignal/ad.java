// Stand-in for OneSignal's OSNotificationOpenResult under the obfuscated name the code uses; a is the notification.
package com.onesignal;

public class ad {
    public OSNotification a;

    public ad(OSNotification notification) {
        a = notification;
    }
}
