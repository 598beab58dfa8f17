/*
 * Intercepts OneSignal notifications as they arrive. When the stored preference allows
 * notifications, it rebuilds each one with the app's icons, green colour, lights, sound and
 * vibration, plus a big picture when the payload's image loads. onNotificationProcessing always
 * returns true, which tells OneSignal not to show its own version. When notifications are turned
 * off in preferences, nothing is shown at all.
 */
package com.weltemex.walli.notifications;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.weltemex.walli.R;
import com.weltemex.walli.prefs.AppPreferences;

import java.util.concurrent.ExecutionException;

public class NotificationReceivedHandler extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(final OSNotificationReceivedResult receivedResult) {

        // Only this branch displays anything; otherwise the notification is swallowed because of
        // the return value below.
        if (AppPreferences.isShouldShowNotifications(getApplicationContext())) {
            OverrideSettings overrideSettings = new OverrideSettings();
            // The extender receives OneSignal's builder and overrides its icon, text, colour and
            // alert settings before the notification is posted.
            overrideSettings.extender = new NotificationCompat.Extender() {
                @Override
                public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                    builder.setSmallIcon(R.drawable.notification_icon)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                            .setContentTitle(receivedResult.payload.title)
                            .setContentText(receivedResult.payload.body)
                            .setAutoCancel(true)
                            .setLights(getApplicationContext().getResources().getColor(R.color.greenColorPrimary), 100, 1900)
                            .setColor(ContextCompat.getColor(getApplicationContext(), R.color.greenColorPrimary))
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                    // The image is fetched synchronously while the notification is being built. A
                    // missing or failed image leaves a plain notification without the big picture
                    // style.
                    final Bitmap bitmap = loadBitmap(receivedResult.payload.bigPicture);
                    if (bitmap != null) {
                        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                    }
                    return builder;
                }
            };
            // Builds and posts the notification with the overrides applied.
            displayNotification(overrideSettings);
        }

        return true;
    }

    /**
     * Blocks the calling thread until Glide delivers the image, requested at a 500x500 target
     * size. An interrupt or a load failure is printed and yields null instead of throwing.
     */
    private Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .submit(500, 500)
                    .get();
        } catch (final InterruptedException e) {
            e.printStackTrace();
        } catch (final ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
