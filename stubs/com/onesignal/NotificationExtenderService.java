// Stand-in for OneSignal (com.onesignal.NotificationExtenderService): displayNotification shows the notification
// with the override settings.
// A notification is what a test hands it: start the service with an intent whose extras are "title", "body",
// "bigPicture", "launchURL" and "additionalData" (a JSON object as text).
package com.onesignal;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends IntentService {
    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    private static final String CHANNEL_ID = "onesignal";
    private static int nextId = 1;

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        JSONObject data = null;
        String json = intent.getStringExtra("additionalData");
        if (json != null) {
            try {
                data = new JSONObject(json);
            } catch (JSONException e) {
                data = null;
            }
        }
        // The boolean result is ignored, so nothing is shown unless displayNotification is called;
        // OneSignal itself shows the notification when false is returned.
        onNotificationProcessing(new OSNotificationReceivedResult(new OSNotificationPayload(intent.getStringExtra("title"), intent.getStringExtra("body"), data,
                intent.getStringExtra("bigPicture"), intent.getStringExtra("launchURL"))));
    }

    protected void displayNotification(OverrideSettings overrideSettings) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder = overrideSettings.extender.extend(builder);
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new android.app.NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        synchronized (NotificationExtenderService.class) {
            manager.notify(nextId++, builder.build());
        }
    }
}
