// Stand-in for OneSignal's NotificationExtenderService under the obfuscated name the code uses: a(af) is
// onNotificationProcessing, a(a_2) displays the notification with the override settings (a_2.a is the extender).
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

public abstract class t extends IntentService {
    public static class a_2 {
        public NotificationCompat.Extender a;
    }

    private static final String CHANNEL_ID = "onesignal";
    private static int nextId = 1;

    public t() {
        super("NotificationExtenderService");
    }

    protected abstract boolean a(af receivedResult);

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
        a(new af(new OSNotificationPayload(intent.getStringExtra("title"), intent.getStringExtra("body"), data,
                intent.getStringExtra("bigPicture"), intent.getStringExtra("launchURL"))));
    }

    protected void a(a_2 overrideSettings) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        if (overrideSettings != null && overrideSettings.a != null) {
            builder = overrideSettings.a.extend(builder);
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new android.app.NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        synchronized (t.class) {
            manager.notify(nextId++, builder.build());
        }
    }
}
