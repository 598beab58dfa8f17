/*
 * Exercises the app's secondary screens against a local test server under Robolectric: feedback,
 * the rate funnel inside the recent feed, the gold club, store and social links, terms, privacy,
 * problem reports and the art prints item. Screen tests click a view, take the next intent the
 * application recorded as started and build that activity from it. The order of clicks and
 * next()/nextAny() calls must therefore match the order in which screens start. Presenter rules
 * are checked through a RecordingView that stands in for both views and keeps messages in arrival
 * order. Server-side effects are read back from WalliServer's stored lists.
 */
package com.weltemex.walli;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weltemex.walli.mvp.artwork.ArtworkFragment;
import com.weltemex.walli.mvp.artwork.FragmentArtworkTab;
import com.weltemex.walli.mvp.feedback.FeedbackActivity;
import com.weltemex.walli.mvp.feedback.FeedbackPresenter;
import com.weltemex.walli.mvp.feedback.FeedbackView;
import com.weltemex.walli.mvp.gold_club_users.GoldClubSuccessDialog;
import com.weltemex.walli.mvp.gold_club_users.GoldClubUsersActivity;
import com.weltemex.walli.mvp.gold_club_users.GoldClubUsersPresenter;
import com.weltemex.walli.mvp.gold_club_users.GoldClubUsersView;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.options.OptionsActivity;
import com.weltemex.walli.mvp.privacy_policy.PrivacyPolicyActivity;
import com.weltemex.walli.mvp.rate.RateAppActivity;
import com.weltemex.walli.mvp.report_problem.ReportProblemActivity;
import com.weltemex.walli.mvp.signin.SilentSignInActivity;
import com.weltemex.walli.mvp.terms_of_usage.TermsOfUsageActivity;
import com.weltemex.walli.mvp.win_art_prints.WinArtPrintsActivity;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.WalliApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import walli.server.WalliServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, the feed's rate funnel, the gold club, rating, sharing, links, terms, privacy, report a problem, art prints. */
@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    /**
     * The Robolectric application, used for strings, preferences, assets and the queue of started
     * activities.
     */
    private Application app;

    /**
     * The server starts before every test; tests that need it unreachable stop it in their own
     * body, after this has run.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startServer();
    }

    // J35: the drawer's feedback item opens the form; a filled form reaches the server with the device details.
    @Test
    public void feedbackFromDrawerReachesServer() throws Exception {
        TestSupport.signIn("user@walli.test", "secret1");
        MainActivity home = home();
        // click() idles the main looper, so the drawer's handler has already started the form when
        // next() reads the queue.
        click(home, R.id.nav_feedback);
        final Activity form = launch(next(FeedbackActivity.class));
        type(form, R.id.etFeedbackName, "Ann");
        type(form, R.id.etFeedbackEmail, "ann@example.org");
        type(form, R.id.etFeedbackMessage, "Lovely app");
        click(form, R.id.menu_send);
        // The form finishes only after the send succeeds, so the stored feedback is read after
        // this wait.
        TestSupport.idleUntil(() -> form.isFinishing());
        Map<String, String> sent = WalliServer.feedback().get(0);
        assertEquals("Lovely app", sent.get("message"));
        assertEquals("ann@example.org", sent.get("email"));
        // The device fields are not typed into the form: "os" is fixed text and "model" must equal
        // Build.MODEL as Robolectric reports it.
        assertEquals("Android", sent.get("os"));
        assertEquals(android.os.Build.MODEL, sent.get("model"));
    }

    // J35 rules: an empty message and a bad e-mail are refused before sending.
    @Test
    public void feedbackRules() throws Exception {
        // The presenter is built on the recording view and attached with no activity, so its rules
        // run without any screen.
        RecordingView view = new RecordingView();
        FeedbackPresenter presenter = new FeedbackPresenter(view);
        presenter.attach();
        // The first call has a valid address but an empty third field, and the second a filled
        // third field but an address with no domain. The full-list assertion shows that each is
        // refused with its own message and that nothing else is reported.
        presenter.sendFeedback("Ann", "ann@example.org", "", "m", "m", "r", "d", "en", "Android", "9", "1");
        presenter.sendFeedback("Ann", "ann@", "Hi", "m", "m", "r", "d", "en", "Android", "9", "1");
        assertEquals(Arrays.asList(app.getString(R.string.error_empty_fields), app.getString(R.string.error_valid_email)),
                view.messages);
    }

    // J36: five stars show the thanks row; "No thanks" turns it into the gold-club row, whose "Know more"
    // opens the sign-up and removes the row; "OK sure" on the thanks row opens the store.
    @Test
    public void fiveStarsLeadToGoldClubOrStore() throws Exception {
        TestSupport.signIn("user@walli.test", "secret1");
        RecyclerView list = rateInFeed(5f);
        // Tapping No thanks replaces the thanks row, so its button is no longer among the laid-out
        // rows.
        clickInList(list, R.id.btnRateNoThanks);
        assertNull(find(list, R.id.btnRateNoThanks));
        clickInList(list, R.id.btnGoldKnowMore);
        // next() pops the gold-club intent without launching it; only its target class is checked.
        next(GoldClubUsersActivity.class);
        assertNull(find(list, R.id.btnGoldKnowMore));
        assertTrue(AppPreferences.isFeedbackFeatureComplete(app));

        // Clearing the completed flag lets a fresh home screen show the rating row again for the
        // store path.
        AppPreferences.setFeedbackFeatureComplete(false, app);
        list = rateInFeed(5f);
        clickInList(list, R.id.btnRateOkSure);
        // The store intent names no component, so nextAny() is used and only its data string is
        // compared.
        assertEquals("market://details?id=" + app.getPackageName(), nextAny().getDataString());
        assertNull(find(list, R.id.btnRateOkSure));
    }

    // J36: fewer stars show the not-satisfied row; "OK sure" opens the feedback form from the funnel.
    @Test
    public void fewerStarsLeadToFeedback() throws Exception {
        TestSupport.signIn("user@walli.test", "secret1");
        RecyclerView list = rateInFeed(3f);
        clickInList(list, R.id.btnSorryOkSure);
        Intent form = next(FeedbackActivity.class);
        // This extra marks the form as opened from the funnel, which is why the explanation text
        // below must be visible.
        assertTrue(form.getBooleanExtra("open_from_feedback_feature", false));
        assertNull(find(list, R.id.btnSorryOkSure));
        assertTrue(AppPreferences.isFeedbackFeatureComplete(app));
        Activity feedback = launch(form);
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.feedback_explanation_text).getVisibility());
    }

    // J37: the gold-club sign-up reaches the server and shows the success dialog.
    @Test
    public void goldClubSignUpReachesServer() throws Exception {
        // Built straight from an explicit intent, with no sign-in.
        final GoldClubUsersActivity gold = (GoldClubUsersActivity) launch(new Intent(app, GoldClubUsersActivity.class));
        assertEquals("Join the gold club and get artworks first.", ((TextView) gold.findViewById(R.id.tvBigParagraph)).getText().toString());
        type(gold, R.id.etGoldName, "Ann");
        type(gold, R.id.etGoldEmail, "ann@example.org");
        click(gold, R.id.btnSubmit);
        // The success dialog is added as a fragment once the server answers, so its tag signals
        // that the request finished.
        TestSupport.idleUntil(() -> gold.getSupportFragmentManager().findFragmentByTag(GoldClubSuccessDialog.TAG) != null);
        assertEquals("ann@example.org", WalliServer.goldUsers().get(0).get("email"));
        assertEquals("Android", WalliServer.goldUsers().get(0).get("os"));
    }

    // J37 rules: name and e-mail both empty, then a bad e-mail, are refused; a taken e-mail gets the server's message.
    @Test
    public void goldClubRules() throws Exception {
        RecordingView view = new RecordingView();
        GoldClubUsersPresenter presenter = new GoldClubUsersPresenter(view);
        presenter.attach();
        // Four submissions in order: both fields empty, an address with no domain, a valid pair
        // the server accepts, and the same address under another name, which the server refuses.
        // Traced through: messages become [empty fields, valid e-mail, server text], successes
        // becomes 1, and the server stores one user.
        presenter.validateAndSubmit("", "", "m", "m", "r", "d", "en", "Android", "9", "1");
        presenter.validateAndSubmit("Ann", "ann", "m", "m", "r", "d", "en", "Android", "9", "1");
        presenter.validateAndSubmit("Ann", "ann@example.org", "m", "m", "r", "d", "en", "Android", "9", "1");
        presenter.validateAndSubmit("Bo", "ann@example.org", "m", "m", "r", "d", "en", "Android", "9", "1");
        // The server's replies arrive asynchronously, so the counts are awaited first; three
        // messages plus one success account for all four calls.
        TestSupport.idleUntil(() -> view.messages.size() == 3 && view.successes == 1);
        assertEquals(app.getString(R.string.error_empty_fields), view.messages.get(0));
        assertEquals(app.getString(R.string.error_valid_email), view.messages.get(1));
        assertEquals("Gold user can not be added", view.messages.get(2));
        assertEquals(1, WalliServer.goldUsers().size());
    }

    // J35, J37: with the server unreachable, a valid feedback and gold-club sign-up each end with the try-again message.
    @Test
    public void unreachableServerGivesTheTryAgainMessage() throws Exception {
        // Stopped before the presenters are created, so both requests fail to connect.
        WalliServer.stop();
        RecordingView view = new RecordingView();
        FeedbackPresenter feedback = new FeedbackPresenter(view);
        feedback.attach();
        feedback.sendFeedback("Ann", "ann@example.org", "Hi", "m", "m", "r", "d", "en", "Android", "9", "1");
        GoldClubUsersPresenter gold = new GoldClubUsersPresenter(view);
        gold.attach();
        gold.validateAndSubmit("Ann", "ann@example.org", "m", "m", "r", "d", "en", "Android", "9", "1");
        TestSupport.idleUntil(() -> view.messages.size() == 2);
        // Both presenters report the failure with the same try-again string, so exactly two copies
        // are expected.
        assertEquals(Collections.nCopies(2, app.getString(R.string.error_try_again)), view.messages);
    }

    // J38: the drawer's rate item opens the rate screen, whose button opens the store page.
    @Test
    public void rateAppFromDrawerOpensStore() throws Exception {
        TestSupport.signIn("user@walli.test", "secret1");
        MainActivity home = home();
        click(home, R.id.nav_rate_app);
        Activity rate = launch(next(RateAppActivity.class));
        // The button's intent names no component, so nextAny() takes it and only its data string
        // is checked.
        click(rate, R.id.btnRateFiveStars);
        assertEquals("market://details?id=" + app.getPackageName(), nextAny().getDataString());
    }

    // J39, J40: the drawer shares the app and opens the artists' page and Instagram in the browser.
    @Test
    public void drawerSharesAndLinks() throws Exception {
        TestSupport.signIn("user@walli.test", "secret1");
        MainActivity home = home();
        click(home, R.id.iv_nav_share);
        // Sharing wraps the send intent in a chooser, so the chooser is what was started and the
        // real intent travels in its EXTRA_INTENT.
        Intent chooser = nextAny();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // startsWith is used because the shared text carries more after the fixed string.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.share_the_app_text)));
        click(home, R.id.nav_join_artists);
        assertEquals("http://www.gallery-app.example/artists", nextAny().getDataString());
        click(home, R.id.nav_instagram);
        assertEquals("https://www.instagram.com/exampleapp", nextAny().getDataString());
    }

    // J38, J40: the settings rate the app and open the follow-us and become-an-artist links.
    @Test
    public void settingsLinks() throws Exception {
        TestSupport.signIn("user@walli.test", "secret1");
        Activity options = launch(new Intent(app, OptionsActivity.class));
        // ids and urls are parallel arrays: each click must start a view intent whose data is the
        // URL at the same index. For example, i = 0 pairs the rate item with the store page for
        // this package.
        int[] ids = {R.id.tvRateApp, R.id.tvFollowUsOnInstagram, R.id.tvFollowUsOnTwitter,
                R.id.tvFollowUsOnFacebook, R.id.tvBecomeWalliArtist};
        String[] urls = {"market://details?id=" + app.getPackageName(), "https://www.instagram.com/exampleapp",
                "https://twitter.com/exampleapp", "https://www.facebook.com/exampleapp",
                "http://www.gallery-app.example/artists"};
        for (int i = 0; i < ids.length; i++) {
            click(options, ids[i]);
            Intent intent = nextAny();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
        // The feedback item must open the form; its class is checked, but the form is not
        // launched.
        click(options, R.id.tvSentFeedback);
        next(FeedbackActivity.class);
    }

    // J41: the settings open the terms and the privacy policy, which show the pages the app ships.
    @Test
    public void termsAndPrivacyShowTheirPages() throws Exception {
        TestSupport.signIn("user@walli.test", "secret1");
        Activity options = launch(new Intent(app, OptionsActivity.class));
        // Both clicks go to the same options activity. Each opened screen is popped and launched
        // before the next click, so next() sees the right intent.
        click(options, R.id.ddTerms);
        Activity terms = launch(next(TermsOfUsageActivity.class));
        assertShowsAsset(terms, R.id.termsWebView, "terms_of_usage.html");
        assertEquals("Terms of use", ((Toolbar) terms.findViewById(R.id.toolbar_terms_of_usage)).getTitle());
        click(options, R.id.ddPrivacy);
        Activity privacy = launch(next(PrivacyPolicyActivity.class));
        assertShowsAsset(privacy, R.id.privacyWebView, "privacy_policy.html");
        assertEquals("Privacy policy", ((Toolbar) privacy.findViewById(R.id.toolbar_privacy_policy)).getTitle());
    }

    // J42: the guest sign-in screen, failing to reach the server, offers the report form, which reaches the
    // server once it is back; the settings open the same form.
    @Test
    public void reportProblemReachesServer() throws Exception {
        // Stopped before launch so guest sign-in fails and the report link becomes visible.
        WalliServer.stop();
        final Activity silent = launch(new Intent(app, SilentSignInActivity.class));
        TestSupport.idleUntil(() -> silent.findViewById(R.id.reportProblemLink).getVisibility() == View.VISIBLE);
        click(silent, R.id.reportProblemLink);
        Intent intent = next(ReportProblemActivity.class);
        // Restarted after the report intent is taken but before the form is built, so the send can
        // succeed.
        TestSupport.startServer();
        final Activity form = launch(intent);
        assertEquals("Report a problem", ((Toolbar) form.findViewById(R.id.toolbar_feedback)).getTitle());
        type(form, R.id.etFeedbackName, "Ann");
        type(form, R.id.etFeedbackEmail, "ann@example.org");
        type(form, R.id.etFeedbackMessage, "Cannot sign in");
        click(form, R.id.menu_send);
        TestSupport.idleUntil(() -> form.isFinishing());
        assertEquals("Cannot sign in", WalliServer.feedback().get(0).get("message"));

        // After the report is sent, a signed-in user's options screen must open the same report
        // form.
        TestSupport.signIn("user@walli.test", "secret1");
        Activity options = launch(new Intent(app, OptionsActivity.class));
        click(options, R.id.tvReportProblem);
        next(ReportProblemActivity.class);
    }

    // J47: the drawer shows the art prints item once the remote config has turned it on, from the
    // next start; the screen opens the contest page.
    @Test
    public void winArtPrintsFromDrawer() throws Exception {
        TestSupport.signIn("user@walli.test", "secret1");
        // The profile is fetched synchronously with execute() and stored, so the first home start
        // already has it.
        AppPreferences.saveProfile(WalliApiClient.getService().getUserProfile("en").execute().body(), app);
        MainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.nav_win_art).getVisibility());

        // A second MainActivity stands for the next app start, and the item must be visible there.
        home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.nav_win_art).getVisibility());
        click(home, R.id.nav_win_art);
        Activity prints = launch(next(WinArtPrintsActivity.class));
        click(prints, R.id.win_art_btn_go_to_contest);
        assertEquals("https://www.instagram.com/exampleapp", nextAny().getDataString());
    }

    // helpers

    private static class RecordingView implements FeedbackView, GoldClubUsersView {
        /**
         * showError and showMessage both append here, so errors and messages interleave in the
         * order they arrive.
         */
        final List<String> messages = new ArrayList<>();
        /**
         * Counts showSuccess calls; the response itself is not kept.
         */
        int successes;

        @Override public void showError(String error) { messages.add(error); }
        @Override public void showMessage(String message) { messages.add(message); }
        @Override public void showSuccess(Response response) { successes++; }
        /**
         * Presenters read strings through this context, so their messages compare equal to
         * app.getString values.
         */
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }

    /** Opens the home feed with the rating row (the app opened three times), rates and waits out the debounce. */
    private RecyclerView rateInFeed(float stars) throws Exception {
        // Storing 2 lets the start done by home() make this the third opening named in the
        // helper's description.
        AppPreferences.saveOpenAppCounter(2L, app);
        MainActivity home = home();
        final RecyclerView list = recentList(home);
        // The rating row is bound only after the feed loads, so the test waits until find() can
        // see it.
        TestSupport.idleUntil(() -> find(list, R.id.ratingBar) != null);
        ((RatingBar) find(list, R.id.ratingBar)).setRating(stars);
        // Advancing the main looper's clock by one second runs work the rating change posted with
        // a delay; a plain idle() would leave it queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    /** The home screen, with what it opens on its first start (the subscriptions announcement) set aside. */
    private MainActivity home() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting until settled first means anything started during startup is already queued
        // before draining.
        TestSupport.idleUntil(TestSupport::settled);
        // Each call removes one queued intent, so the empty loop drains them all. Later next()
        // calls then see only intents the test itself caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return home;
    }

    private static RecyclerView recentList(MainActivity home) {
        // The tabs live in ArtworkFragment's child manager; the recent one is found by its
        // "selected_tab" argument, not by position.
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag(ArtworkFragment.TAG).getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentArtworkTab && "recent".equals(f.getArguments().getString("selected_tab"))) {
                return f.getView().findViewById(R.id.rvArtwork);
            }
        }
        // Fails the test instead of returning null when no recent tab exists.
        throw new AssertionError("no recent tab");
    }

    /** The view of that id among the rows the list lays out, or null. */
    private static View find(RecyclerView list, int id) {
        // Pending adapter updates run first so the layout reflects the current rows.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact size of 480 by 100000 pixels makes the list lay out far more rows than a screen
        // would, so rows below the fold become children that can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        // Only laid-out children are searched; a row not bound at this moment yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    private static void clickInList(RecyclerView list, int id) {
        // If the id is not laid out, find() returns null and this throws a NullPointerException,
        // failing the test at the click.
        find(list, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted, such as starting an activity, before the caller
        // reads the queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Intent nextAny() {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    private Intent next(Class<?> expected) {
        Intent intent = nextAny();
        // Class names are compared because the intent holds only the component name.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void assertShowsAsset(Activity screen, int webViewId, String asset) throws Exception {
        WebView web = screen.findViewById(webViewId);
        // The WebView must have been pointed at the bundled asset URL. Below, the asset must exist
        // and be non-empty, since read() returns -1 only on an empty stream.
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        try (InputStream page = app.getAssets().open(asset)) {
            assertTrue(page.read() != -1);
        }
    }
}
