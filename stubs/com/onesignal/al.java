// Stand-in for OneSignal's obfuscated class holder of NotificationOpenedHandler (al.j, whose a(..) is
// notificationOpened), as the code names it.
package com.onesignal;

public class al {
    public interface j {
        void a(ad result);
    }
}
