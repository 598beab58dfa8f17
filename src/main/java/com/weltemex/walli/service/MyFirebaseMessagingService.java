/*
 * Receives Firebase data messages and schedules the value of their "message" key for background
 * processing instead of handling it in the callback. On API 26 and above, a JobScheduler job runs
 * WalliNotificationWorkerJob. Earlier versions get a one-shot alarm that starts
 * WalliNotificationWorkerService. Both routes carry the text under the extra key messageField, and
 * messages without a "message" key are ignored. Any exception is reported through AppLogger and
 * printed, not rethrown.
 */
package com.weltemex.walli.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        try {
            Map<String, String> dataMap = remoteMessage.getData();
            String messageField = dataMap.get("message");
            if (messageField != null) {

                // Chooses the JobScheduler route on API 26 and above and the alarm route below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // for 26+ we can process it in a job
                    scheduleJob(this, messageField);
                } else {
                    // for <26 we need to process it in an intent service
                    Intent intent = new Intent(this, WalliNotificationWorkerService.class);
                    intent.putExtra("messageField", messageField);
                    scheduleAlarm(this, intent);
                }

            }
        } catch (Exception e){
            com.errors.reporting.AppLogger.logException(e);
            e.printStackTrace();
        }
    }

    public static void scheduleJob(Context context, String messageField) {
        ComponentName serviceComponent = new ComponentName(context, WalliNotificationWorkerJob.class);
        // Job id: the current time in ms cut to an int (which wraps and may be negative), plus a
        // random 0 to 9 before truncation. For example, 1,000,000 plus 7.3 gives 1,000,007.
        int jobId = (int) (( (int) System.currentTimeMillis() ) + Math.random() * 10);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
        // The job runs no sooner than 1 s from now. Once the 3 s deadline passes it runs even if
        // the network requirement is not met.
        builder.setMinimumLatency(1000);
        builder.setOverrideDeadline(3000);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        PersistableBundle extras = new PersistableBundle();
        extras.putString("messageField", messageField);
        builder.setExtras(extras);
        // getSystemService(Class) needs API 23; this method is only reached from the API 26 branch
        // here.
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }

    public static void scheduleAlarm(Context context, Intent intent) {
        // Schedule an alarm that starts the given service intent
        int jobId = (int) (( (int) System.currentTimeMillis() ) + Math.random() * 10);
        // A PendingIntent with an equal intent and request code would be reused with its old
        // extras. Deriving the code from the time like the job id keeps each message's extras
        // separate.
        PendingIntent pIntent = PendingIntent.getService(context, jobId, intent, PendingIntent.FLAG_IMMUTABLE);

        // Sets an alarm - note this alarm will be lost if the phone is turned off and on again
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires about 500 ms from now by wall-clock time and can wake the device; set()
        // may deliver later than requested.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 500, pIntent);
    }
}
