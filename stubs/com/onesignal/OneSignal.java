// Stand-in for OneSignal (com.onesignal.OneSignal): no push service; a notification is opened when a test
// hands one to openNotification, which calls the handler given at init.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum OSInFocusDisplayOption {
        None
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static NotificationOpenedHandler openedHandler;

    public static void idsAvailable(IdsAvailableHandler handler) {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Test hook: opens a notification with this payload through the handler set at init. */
    public static void openNotification(OSNotificationPayload payload) {
        if (openedHandler != null) openedHandler.notificationOpened(new OSNotificationOpenResult(new OSNotification(payload)));
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}
