/*
 * JobService that reads the messageField extra of its job and passes it to PushNotifier on a new
 * thread, so onStartJob returns without waiting. After that thread starts, the job is marked
 * finished without rescheduling, whether the notifier returns or throws. Exceptions are reported
 * through AppLogger and printed.
 */
package com.weltemex.walli.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

public class WalliNotificationWorkerJob extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        // A missing extra falls back to an empty string, which skips the work.
        String messageField = extras.getString("messageField", "");
        if (messageField != null && !messageField.isEmpty()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        PushNotifier notifier = new PushNotifier(WalliNotificationWorkerJob.this);
                        notifier.handlePushMessage(messageField);
                        jobFinished(params, false);
                    } catch (Exception e) {
                        com.errors.reporting.AppLogger.logException(e);
                        e.printStackTrace();
                        jobFinished(params, false);
                    }
                }
            }.start();
        }

        // Returning true keeps the job counted as running until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means the job is not rescheduled if the system stops it early.
        return false;
    }
}
