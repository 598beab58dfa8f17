/*
 * IntentService started by the alarm that MyFirebaseMessagingService sets. On its worker thread it
 * passes the messageField extra to PushNotifier, logs "no data" when the extra is missing or
 * empty, and reports any exception through AppLogger instead of letting it escape.
 */
package com.weltemex.walli.service;

import android.app.IntentService;
import android.content.Intent;

public class WalliNotificationWorkerService extends IntentService {

    public WalliNotificationWorkerService() {
        super("WalliNotificationWorkerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String messageField = intent.getStringExtra("messageField");
            if (messageField != null && !messageField.isEmpty()) {
                PushNotifier notifier = new PushNotifier(this);
                notifier.handlePushMessage(messageField);
            } else {
                com.errors.reporting.AppLogger.log("no data");
            }
        } catch (Exception e){
            e.printStackTrace();
            com.errors.reporting.AppLogger.logException(e);
        }
    }
}
