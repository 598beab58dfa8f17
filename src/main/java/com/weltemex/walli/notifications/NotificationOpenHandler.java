/*
 * Handles taps on OneSignal notifications by opening one destination. A non-empty launch URL is
 * opened in whatever app handles it. Otherwise, if the payload's extra data has a screen name,
 * MainActivity is started with that name. When neither is present, the tap does nothing here.
 */
package com.weltemex.walli.notifications;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.mvp.home.MainActivity;

import org.json.JSONObject;

public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // Without a notification or payload there is nothing to read, so the tap is ignored.
        if (result.notification == null || result.notification.payload == null) {
            return;
        }
        String launchUrl = result.notification.payload.launchURL;
        JSONObject data = result.notification.payload.additionalData;
        // The URL path wins; data is looked at only when the URL is null or empty.
        if (launchUrl != null && !TextUtils.isEmpty(launchUrl)) {
            // Any failure, such as no app being able to handle the URI, is swallowed, so the tap
            // simply opens nothing.
            try {
                Uri uri = Uri.parse(launchUrl);
                if (uri != null) {
                    Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK drops the activities already in that
                    // task.
                    urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    urlIntent.setData(uri);
                    WalliApp.getInstance().startActivity(urlIntent);
                }
            } catch (Exception e) {
                // Ignore it
            }

        } else if (data != null) {
            // Passing null as the fallback makes optString return null when the "screen" key is
            // missing, which skips the launch.
            String screenName = data.optString("screen", null);
            if (screenName != null) {
                Intent intent = new Intent(WalliApp.getInstance(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The screen name travels under the extra key open_screen_from_notification.
                intent.putExtra("open_screen_from_notification", screenName);
                WalliApp.getInstance().startActivity(intent);
            }
        }
    }
}
