package com.weltemex.walli.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.prefs.AppPreferences;

/**
 * Shows the text of a push message as a notification. Tapping it opens the main screen on the
 * recent tab, through the extra that NotificationOpenHandler also uses.
 */
public class PushNotifier {

    private static final String CHANNEL_ID = "walli_push";

    private final Context context;

    public PushNotifier(Context context) {
        this.context = context;
    }

    /**
     * Nothing is shown while notifications are switched off in the settings.
     */
    public void handlePushMessage(String message) {
        if (!AppPreferences.isShouldShowNotifications(context)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("open_screen_from_notification", "recent");
        // Each message gets its own id, so a new one does not replace the one before.
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setColor(ContextCompat.getColor(context, R.color.greenColorPrimary))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
