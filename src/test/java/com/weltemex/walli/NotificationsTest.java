/*
 * Robolectric tests that drive the app's notification features against a local test server, which
 * `setUp` starts and signs into before each test. Notification sources are push messages through
 * `MyFirebaseMessagingService`, which schedules a `WalliNotificationWorkerJob` that posts the
 * notification, and `NotificationReceivedHandler`. The in-app list and bell are shown in
 * `MainActivity`'s menu. The helpers keep pending-job and started-activity state in Robolectric
 * shadows: `runJob` runs a scheduled job and waits for its worker thread, `bell` reads the icon
 * the menu shows, and `started`/`next` drain the queue of started activities. Pending jobs and
 * posted notifications pile up within a test, so the later checks rely on indices and counts from
 * the earlier steps.
 */
package com.weltemex.walli;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.mvp.artist_public_profile.SubscriptionsAnnounceNewFeatureActivity;
import com.weltemex.walli.mvp.base.NotificationsActivity;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.options.OptionsActivity;
import com.weltemex.walli.mvp.wallpaper_preview_feed.WallpaperPreviewActivity;
import com.weltemex.walli.notifications.NotificationReceivedHandler;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.MyFirebaseMessagingService;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.WalliNotificationWorkerJob;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Application singleton through which the `JobScheduler` and `NotificationManager` shadows are
     * reached; their state grows within a test, so job indices and notification counts depend on
     * earlier steps.
     */
    private final WalliApp app = WalliApp.getInstance();

    @Before
    public void setUp() throws Exception {
        // The server must run before signing in, because signing in talks to it.
        TestSupport.startServer();
        TestSupport.signIn("user@walli.test", "secret1");
    }

    @Test
    public void listShowsTheUsersNotificationsAndTheBadgeTheUnread() throws Exception {
        WalliApiClient.getService().subscribeToArtist("1").execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A subscription gives the user unread notifications, so the bell must reach the red-dot
        // icon; waiting for `settled` as well keeps late answers from changing the menu after this
        // point.
        TestSupport.idleUntil(() -> bell(main) == R.drawable.ic_bell_red_dot && TestSupport.settled());

        shadowOf(main).clickMenuItem(R.id.menu_manage_notifications);
        // The bell's menu item starts the notifications screen; `next` checks its class and builds
        // it from the same intent.
        Activity list = next(main, NotificationsActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // Page 1 is fetched straight from the server, so the list must show exactly one page's
        // worth of rows.
        int count = WalliApiClient.getService().getUserNotifications(1).execute().body().size();
        assertEquals(count, rows.getAdapter().getItemCount());

        // Opening the list marks the notifications read, so the bell drops to the plain icon; a
        // work added on the server afterwards makes it red again.
        refreshUntil(main, R.drawable.ic_notif_black);
        walli.server.WalliServer.addArtwork(1, 1, "Fresh");
        refreshUntil(main, R.drawable.ic_bell_red_dot);

        ((android.view.View) rows.getChildAt(0).findViewById(R.id.avatar).getParent()).performClick();
        // Only the intent is checked; the preview activity itself is never built.
        assertEquals(WallpaperPreviewActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page that fails to load is asked for again on the next scroll, so its notifications still show. */
    @Test
    public void failedPageIsLoadedOnTheNextScroll() throws Exception {
        // Three subscriptions give more than one page: the first page holds 10 rows and the second
        // brings the total to 12.
        subscribeToAllArtists();
        Activity list = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 10 && TestSupport.settled());

        // the second page fails: the server is out of reach; it comes back with its seed state
        walli.server.WalliServer.stop();
        // This scroll asks for the second page while the server is down, so that load fails.
        scrollDown(rows);
        // The failure must be fully handled before the restart; otherwise the restarted server
        // could answer the first attempt.
        TestSupport.idleUntil(TestSupport::settled);
        // The restart reuses the port from `walli.api.url` so the client's base address still
        // reaches it; the server comes back with its seed state, which is why the sign-in and
        // subscriptions are redone.
        walli.server.WalliServer.start(java.net.URI.create(System.getProperty("walli.api.url")).getPort());
        TestSupport.signIn("user@walli.test", "secret1");
        subscribeToAllArtists();

        scrollDown(rows);
        // 10 rows from the first page plus 2 from the retried second page.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 12 && TestSupport.settled());
    }

    /**
     * Each subscription call runs synchronously and its response is ignored.
     */
    private static void subscribeToAllArtists() throws Exception {
        for (String artist : new String[]{"1", "2", "3"}) {
            WalliApiClient.getService().subscribeToArtist(artist).execute();
        }
    }

    /** Lays the list out 200 pixels high, scrolls to its top, then down to its end. */
    private static void scrollDown(RecyclerView rows) {
        // An explicit measure and layout give the list a real size, so `scrollBy` has rows to move
        // across; 200 pixels is less than a page of rows, so scrolling to the end reaches the last
        // row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 200);
        // Oversized deltas are clamped by the list to its content, so the downward scroll always
        // starts from the top whatever the earlier position was.
        rows.scrollBy(0, -100000);
        rows.scrollBy(0, 100000);
    }

    /** Redraws the menu, which asks the server again, until the bell shows the icon (answers may arrive out of order). */
    private static void refreshUntil(MainActivity main, int icon) throws Exception {
        TestSupport.idleUntil(() -> {
            if (bell(main) == icon) {
                return true;
            }
            // Rebuilding the menu makes the app ask the server again; returning false keeps
            // `idleUntil` polling for another round.
            main.invalidateOptionsMenu();
            return false;
        });
    }

    @Test
    public void pushMessagePostsANotificationThatOpensMain() throws Exception {
        Intent push = new Intent().putExtra("message", "New works by Mira");
        // The service does not post the message itself; it leaves one pending job, which is taken
        // as the first pending job.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        runJob(job);
        // Posting finishes after the job's thread ends, so the count is awaited rather than
        // asserted at once.
        TestSupport.idleUntil(() -> notifications().getAllNotifications().size() == 1);
        Notification posted = notifications().getAllNotifications().get(0);
        assertEquals("New works by Mira", shadowOf(posted).getContentText().toString());

        // The notification's `PendingIntent` keeps the intent it will fire; building
        // `MainActivity` from that intent shows which tab a push opens, here index 1.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        TabLayout tabs = main.findViewById(R.id.artwork_tab_layout);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void oneSignalNotificationsFollowTheSettingAndOpenMain() throws Exception {
        Intent received = new Intent().putExtra("title", "Walli").putExtra("body", "New works");
        Robolectric.buildService(NotificationReceivedHandler.class, received).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> notifications().getAllNotifications().size() == 1);

        // The settings screen is given the stored profile under `profile_extra`.
        Intent options = new Intent(app, OptionsActivity.class).putExtra("profile_extra", AppPreferences.loadProfile(app));
        Activity settings = Robolectric.buildActivity(OptionsActivity.class, options).setup().get();
        // The switch starts on, so one click turns notifications off, as the next assertion
        // checks.
        settings.findViewById(R.id.show_notifications_switcher).performClick();
        assertFalse(AppPreferences.isShouldShowNotifications(app));
        NotificationReceivedHandler handler = Robolectric.buildService(NotificationReceivedHandler.class, received)
                .create().startCommand(0, 2).get();
        // The handler does its work on its own service looper, which is read by reflection and
        // idled so that this second delivery is fully handled before continuing.
        shadowOf((android.os.Looper) ReflectionHelpers.getField(handler, "mServiceLooper")).idle();
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("message", "off"))
                .create().startCommand(0, 1);
        // The "off" push schedules the first pending job of this test; it runs while notifications
        // are switched off.
        runJob(app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0));
        settings.findViewById(R.id.show_notifications_switcher).performClick();
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("message", "on"))
                .create().startCommand(0, 1);
        // The earlier job stays in the pending list after `runJob`, so the "on" push's job is the
        // second entry.
        runJob(app.getSystemService(JobScheduler.class).getAllPendingJobs().get(1));
        TestSupport.idleUntil(() -> notifications().getAllNotifications().size() == 2);
        List<String> texts = new ArrayList<>();
        for (Notification n : notifications().getAllNotifications()) {
            texts.add(shadowOf(n).getContentText().toString());
        }
        // Two notifications in total: the handler's first delivery and the "on" push; the
        // deliveries made while the switch was off add none.
        assertTrue(texts.contains("on") && !texts.contains("off"));

        // A payload whose data names the "popular" screen starts `MainActivity` through the
        // application, with tab index 2 selected.
        OneSignal.openNotification(new OSNotificationPayload("Walli", "New works",
                new JSONObject().put("screen", "popular"), null, null));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertEquals(2, ((TabLayout) main.findViewById(R.id.artwork_tab_layout)).getSelectedTabPosition());
    }

    @Test
    public void subscriptionsAnnouncementShowsOnce() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // `setup` drives the activity through resume, during which the announcement is started
        // once.
        assertEquals(1, started(controller.get(), SubscriptionsAnnounceNewFeatureActivity.class));
        controller.pause().resume();
        // `started` has already drained the earlier starts, so 0 means resuming again started no
        // new announcement.
        assertEquals(0, started(controller.get(), SubscriptionsAnnounceNewFeatureActivity.class));
        Activity announcement = Robolectric.buildActivity(SubscriptionsAnnounceNewFeatureActivity.class).setup().get();
        announcement.findViewById(R.id.closeScreen).performClick();
        // Idling also lets ButterKnife's click debounce (a static flag) enable clicks again.
        TestSupport.idleUntil(() -> announcement.isFinishing() && TestSupport.settled());
    }

    /**
     * Drains every queued started intent of `from` and counts those for `cls`; later calls only
     * see starts made after this one.
     */
    private static int started(Activity from, Class<? extends Activity> cls) {
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(cls.getName())) {
                count++;
            }
        }
        return count;
    }

    private void runJob(JobInfo job) throws InterruptedException {
        WalliNotificationWorkerJob service = Robolectric.buildService(WalliNotificationWorkerJob.class).create().get();
        service.onBind(new Intent());
        // The job parameters are built with the scheduled job's id and extras; true from
        // `onStartJob` means the job keeps working after returning.
        assertTrue(service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null)));
        // The job hands the message to a thread of its own; wait for it.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads of inner or anonymous classes declared in the job class have names that
            // start with the job class's name, so only the job's own workers are joined.
            if (thread.getClass().getName().startsWith(WalliNotificationWorkerJob.class.getName())) {
                thread.join();
            }
        }
    }

    private org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Returns the resource id the bell's icon was created from, or 0 while the menu, the item or
     * the icon is missing; the waits above keep polling until a real icon appears.
     */
    private static int bell(MainActivity main) {
        MenuItem item = shadowOf(main).getOptionsMenu() == null ? null
                : shadowOf(main).getOptionsMenu().findItem(R.id.menu_manage_notifications);
        return item == null || item.getIcon() == null ? 0 : shadowOf(item.getIcon()).getCreatedFromResId();
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        // The condition is already true; this only gives queued main-thread work a chance to run
        // before the started intent is read.
        TestSupport.idleUntil(() -> true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent itself, so it gets the extras the caller
        // set.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
