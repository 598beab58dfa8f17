// Stand-in for the crash-reporting kit (Crashlytics-shaped; the code also names it com.reporting.kit.AppLogger,
// com.crash.reporting.AppLogger, com.errors.report.AppLogger, com.reporting.errors.AppLogger,
// com.crash.reporting.CrashReporter, com.logging.crash.CrashLogger and com.b.a.a_2): a Fabric kit whose
// reports go to Logcat.
package com.errors.reporting;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class AppLogger extends Kit<Void> {
    private static final String TAG = "AppLogger";
    private static AppLogger instance;

    public final Reporter reporter = new Reporter();

    public static synchronized AppLogger getInstance() {
        if (instance == null) instance = new AppLogger();
        return instance;
    }

    public AppLogger() {
        synchronized (AppLogger.class) {
            instance = this;
        }
    }

    public static void logException(Throwable throwable) {
        getInstance().reporter.logException(throwable);
    }

    public static void log(String message) {
        getInstance().reporter.log(message);
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String getIdentifier() {
        return "com.errors.reporting";
    }

    @Override
    protected Void doInBackground() {
        return null;
    }

    public static class Reporter {
        public void logException(Throwable throwable) {
            Log.e(TAG, "logException", throwable);
        }

        public void log(String message) {
            Log.i(TAG, message);
        }
    }
}
