package com.weltemex.walli;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the server stand-in, WalliApp and the launcher in Robolectric; prints
 * each screen that shows and its visible texts, going on as a guest to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        RuntimeEnvironment.setQualifiers("h1200dp"); // a tall screen, to show a few feed rows
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity intro = show(launch);
        System.out.println("-- continue as guest");
        intro.findViewById(R.id.btn_intro_guest).performClick();
        Activity silent = show(shadowOf(intro).getNextStartedActivity());
        TestSupport.idleUntil(silent::isFinishing);
        Activity main = start(shadowOf(silent).getNextStartedActivity());
        // the recent feed's first page from the server
        TestSupport.idleUntil(() -> main.findViewById(R.id.rvArtwork) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(main);
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity show(Intent intent) throws Exception {
        Activity activity = start(intent);
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
    }

    /** The shown TextViews and Buttons on the screen (not those of closed drawers or other pages). */
    private static void texts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
