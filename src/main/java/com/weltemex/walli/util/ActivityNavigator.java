/*
 * Its many entry points come down to three paths: starting a ready Intent, starting an activity
 * class through openActivity, and startActivityForResult. The last two build their Intent in
 * buildIntent when a bundle is given. Every start is made on the context or activity that the
 * caller passes in.
 */
package com.weltemex.walli.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Static helpers that start activities, with or without extras.
 */
public class ActivityNavigator {

    /**
     * Every startActivityForResult launch shares this one code, so a result cannot be told apart
     * by its request code.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * startIntent and launchIntent behave identically.
     */
    public static void startIntent(Intent intent, Context context) {
        context.startActivity(intent);
    }

    public static void launchIntent(Intent intent, Context context) {
        context.startActivity(intent);
    }

    public static void openActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    /**
     * These aliases forward to openActivity and behave exactly as it does.
     */
    public static void startActivity(Context context, Class<?> activityClass) {
        openActivity(context, activityClass);
    }

    public static void openActivity(Context context, Bundle extras, Class<?> activityClass) {
        context.startActivity(buildIntent(context, extras, activityClass));
    }

    public static void startActivity(Context context, Bundle extras, Class<?> activityClass) {
        openActivity(context, extras, activityClass);
    }

    /**
     * Like launchActivity, this forwards to the same openActivity overload.
     */
    public static void startActivityWithExtras(Context context, Bundle extras, Class<?> activityClass) {
        openActivity(context, extras, activityClass);
    }

    public static void launchActivity(Context context, Bundle extras, Class<?> activityClass) {
        openActivity(context, extras, activityClass);
    }

    public static void startActivityForResult(Activity activity, Bundle extras, Class<?> activityClass) {
        // The bundle goes through buildIntent, so a null bundle is accepted here too.
        activity.startActivityForResult(buildIntent(activity, extras, activityClass), REQUEST_CODE);
    }

    // A null bundle starts the activity without extras.
    private static Intent buildIntent(Context context, Bundle extras, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
