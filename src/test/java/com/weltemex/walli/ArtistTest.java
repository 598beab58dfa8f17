/*
 * Robolectric tests of an artist's public profile and the paths that lead to it: feed rows,
 * wallpaper previews, the My Artists list, subscribing and unsubscribing, the notification bell,
 * the contact form, the website link and the full description. Each test signs in where it needs
 * to and builds MainActivity. It then follows the activities the app starts through next(),
 * building each one in turn. Results are checked both on screen and in what WalliServer recorded,
 * in FirebaseMessaging's subscribed topics, and in ArtistSubscriptionCache. View lookups go
 * through shown(), which matches only views that are shown; tab() and recent() narrow a search to
 * one pager page, because neighbouring pages stay laid out and visible.
 */
package com.weltemex.walli;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.FragmentTabsAdapter;
import com.weltemex.walli.mvp.artist_public_profile.ArtistPublicProfileActivity;
import com.weltemex.walli.mvp.artist_public_profile.SubscriptionsAnnounceNewFeatureActivity;
import com.weltemex.walli.mvp.artist_public_profile.artist_description_full_screen.ArtistDescriptionActivity;
import com.weltemex.walli.mvp.base.MyArtistsActivity;
import com.weltemex.walli.mvp.contact_artist.ContactArtistActivity;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.intro.AuthenticationIntroActivity;
import com.weltemex.walli.mvp.wallpaper_preview_feed.WallpaperPreviewActivity;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.service.WalliApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import walli.server.WalliServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J11-J17: an artist's profile, subscriptions, the bell, my artists, contact, description. */
@RunWith(RobolectricTestRunner.class)
public class ArtistTest {

    /**
     * The single account used by every signed-in test; WalliServer.subscriptions and the
     * subscription checks are keyed by it.
     */
    private static final String USER = "user@walli.test";

    /**
     * Only the server is started here; each test or helper signs in itself, at the point its path
     * needs.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void profileFromFeedRowShowsServerArtistAndWorks() throws Exception {
        Activity profile = openProfileFromFeed();
        // The location line joins the artist's city and subscriber count; the count is 0 because
        // nobody has subscribed in this test.
        assertEquals("Ines Kahl", text(profile, R.id.tvPublicProfileArtistName));
        assertEquals("Berlin · 0 subscribers", text(profile, R.id.tvPublicProfileArtistLocation));
        // One ivSmallArtworkItem view is shown per artwork on the profile, and four are expected
        // for artist 3.
        assertEquals(4, count(profile.getWindow().getDecorView(), R.id.ivSmallArtworkItem));
    }

    @Test
    public void profileShowsOnlyTheArtistsLinkIcons() throws Exception {
        final Activity profile = openProfileFromFeed();
        // Ines Kahl has a Twitter link only.
        TestSupport.idleUntil(() -> shown(profile, R.id.iv_twitter) != null);
        // A non-null drawable means the icon image was actually set, not just that the view is
        // visible.
        assertNotNull(((ImageView) profile.findViewById(R.id.iv_twitter)).getDrawable());
        // shown() returns null for a view that is in the layout but hidden, so these checks assert
        // hidden icons, not absent ones.
        assertNull(shown(profile, R.id.iv_website));
        assertNull(shown(profile, R.id.iv_instagram));
        assertNull(shown(profile, R.id.iv_facebook));
    }

    @Test
    public void returningUserSeesSubscriptionFromServer() throws Exception {
        // Subscribed in an earlier run of the app: the server holds it, this process's cache is empty.
        TestSupport.signIn(USER, "secret1");
        // Subscribes through the API alone and bypasses ArtistSubscriptionCache, so the profile
        // can only learn the state from the server.
        WalliApiClient.getService().subscribeToArtist("3").execute();
        Activity profile = openProfile(openMain());
        assertEquals("Subscribed", text(profile, R.id.chtvSubscribe));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_bell).getVisibility());
    }

    @Test
    public void subscribeAndUnsubscribeFromProfile() throws Exception {
        final Activity profile = openProfileFromFeed();
        // The topic is the cache's prefix followed by the artist id, 3 here.
        final String topic = ArtistSubscriptionCache.topicPrefix + 3;
        profile.findViewById(R.id.chtvSubscribe).performClick();
        // Subscribing turns the artist's notifications on: the server's flag, the topic and the green bell;
        // the subscriptions reload it starts ends before the next tap, which its first page would undo.
        TestSupport.idleUntil(() -> Boolean.TRUE.equals(WalliServer.subscriptions(USER).get(3L))
                && FirebaseMessaging.getSubscribedTopics().contains(topic) && bell(profile) == R.drawable.bell_green
                && TestSupport.settled());
        // The label is checked only once server, topic and bell all agree, so it reflects the
        // finished subscribe.
        assertEquals("Subscribed", text(profile, R.id.chtvSubscribe));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_bell).getVisibility());

        // A second tap on the same control unsubscribes; the wait covers both the server entry and
        // the topic being removed.
        profile.findViewById(R.id.chtvSubscribe).performClick();
        TestSupport.idleUntil(() -> WalliServer.subscriptions(USER).isEmpty()
                && !FirebaseMessaging.getSubscribedTopics().contains(topic));
        assertEquals("Subscribe", text(profile, R.id.chtvSubscribe));
    }

    @Test
    public void subscribeTappedBeforeTheArtistInfoArrives() throws Exception {
        // The user must be signed in here so the early tap goes to the server rather than to
        // authentication.
        TestSupport.signIn(USER, "secret1");
        shown(recent(openMain()), R.id.ivArtistAvatar).performClick();
        // the server answers only after the tap, so the artist's info is still on its way
        synchronized (WalliServer.class) {
            // The profile is built and tapped while the block holds the WalliServer class lock,
            // before the block is left.
            start(next(), ArtistPublicProfileActivity.class).findViewById(R.id.chtvSubscribe).performClick();
        }
        // Passes only if the early tap is not lost: the server must end up holding artist 3 once
        // the app has settled.
        TestSupport.idleUntil(() -> WalliServer.subscriptions(USER).containsKey(3L) && TestSupport.settled());
    }

    @Test
    public void guestWhoSubscribesIsSentToAuthentication() throws Exception {
        Activity profile = openProfileFromFeed();
        // Setting the silent flag after the profile is open makes the subscribe tap take the guest
        // path.
        AppPreferences.setUserSilent(profile, true);
        profile.findViewById(R.id.chtvSubscribe).performClick();
        assertEquals(AuthenticationIntroActivity.class.getName(), next().getComponent().getClassName());
        // The redirect happens with nothing sent to the server.
        assertTrue(WalliServer.subscriptions(USER).isEmpty());
    }

    @Test
    public void unsubscribeFromFeedRow() throws Exception {
        TestSupport.signIn(USER, "secret1");
        // Puts both the server and the cache into the subscribed state before the feed is built,
        // as a real sign-in would.
        subscribeAsSignInDoes(3);
        Activity main = openMain();
        // The row's subscribed control is looked up in the recent tab only, so the same view in a
        // neighbouring tab is not tapped instead.
        shown(recent(main), R.id.subscribed).performClick();
        // All three stores must clear: the server entry, the messaging topic and the in-process
        // cache.
        TestSupport.idleUntil(() -> WalliServer.subscriptions(USER).isEmpty()
                && !FirebaseMessaging.getSubscribedTopics().contains(ArtistSubscriptionCache.topicPrefix + 3)
                && !ArtistSubscriptionCache.getInstance().isSubscribed("3"));
    }

    @Test
    public void unsubscribeFromPreviewHeader() throws Exception {
        TestSupport.signIn(USER, "secret1");
        subscribeAsSignInDoes(3);
        final Activity preview = openPreview(recent(openMain()));
        // Tapping before the header reads "Subscribed" would act on a control that does not yet
        // reflect the cached state.
        TestSupport.idleUntil(() -> shown(preview, R.id.subscribed) != null
                && "Subscribed".equals(((TextView) shown(preview, R.id.subscribed)).getText().toString()));
        shown(preview, R.id.subscribed).performClick();
        TestSupport.idleUntil(() -> WalliServer.subscriptions(USER).isEmpty()
                && !ArtistSubscriptionCache.getInstance().isSubscribed("3"));
        // Checked after the wait, since the topic is removed along with the server and cache
        // updates.
        assertFalse(FirebaseMessaging.getSubscribedTopics().contains(ArtistSubscriptionCache.topicPrefix + 3));
    }

    @Test
    public void bellTurnsNotificationsOffAndOn() throws Exception {
        TestSupport.signIn(USER, "secret1");
        subscribeAsSignInDoes(3);
        final Activity profile = openProfile(openMain());
        final String topic = ArtistSubscriptionCache.topicPrefix + 3;
        // The server map holds the artist id mapped to the notification flag: the bell sets it to
        // FALSE while keeping the entry, and the second tap sets it back to TRUE.
        View bell = profile.findViewById(R.id.iv_bell);
        assertEquals(View.VISIBLE, bell.getVisibility());
        bell.performClick();
        TestSupport.idleUntil(() -> Boolean.FALSE.equals(WalliServer.subscriptions(USER).get(3L))
                && !FirebaseMessaging.getSubscribedTopics().contains(topic) && bell(profile) == R.drawable.bell);
        bell.performClick();
        TestSupport.idleUntil(() -> Boolean.TRUE.equals(WalliServer.subscriptions(USER).get(3L))
                && FirebaseMessaging.getSubscribedTopics().contains(topic) && bell(profile) == R.drawable.bell_green
                && TestSupport.settled());
    }

    @Test
    public void myArtistsListsSubscriptionAndOpensItsWorks() throws Exception {
        TestSupport.signIn(USER, "secret1");
        subscribeAsSignInDoes(3);
        // Cast to MainActivity because the profile tab and its artists entry live in
        // MainActivity's layout.
        final MainActivity main = (MainActivity) openMain();
        main.findViewById(R.id.nav_profile).performClick();
        TestSupport.idleUntil(() -> shown(main, R.id.profile_artists) != null);
        shown(main, R.id.profile_artists).performClick();
        // The artists entry leads straight to MyArtistsActivity; start() fails the test if any
        // other activity was started.
        final Activity myArtists = start(next(), MyArtistsActivity.class);
        TestSupport.idleUntil(() -> shown(myArtists, R.id.artistName) != null);
        assertEquals("Ines Kahl", text(myArtists, R.id.artistName));

        shown(myArtists, R.id.recentImg1).performClick();
        // A one-element array lets the lambda store the intent it polled for, since a lambda
        // cannot assign a local variable.
        final Intent[] started = new Intent[1];
        TestSupport.idleUntil(() -> (started[0] = next()) != null);
        assertEquals(WallpaperPreviewActivity.class.getName(), started[0].getComponent().getClassName());
        // The preview's artwork extra must belong to artist 3, the only subscription.
        assertEquals(3L, (long) ((Artwork) started[0].getParcelableExtra("artwork")).getArtistId());

        // The avatar goes through the "open_walli_artist_profile" broadcast that MainActivity handles.
        ((View) shown(myArtists, R.id.avatar).getParent()).performClick();
        TestSupport.idleUntil(() -> (started[0] = next()) != null);
        assertEquals(ArtistPublicProfileActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void contactArtistStoresMessage() throws Exception {
        // Each contact test reaches the form through feed, preview and profile, so the message
        // carries the artist of the first recent row.
        final Activity contact = openContactFromPreview();
        ((EditText) contact.findViewById(R.id.etContactYourNameName)).setText("Sam");
        ((EditText) contact.findViewById(R.id.etContactArtistEmail)).setText("sam@walli.test");
        ((EditText) contact.findViewById(R.id.etContactArtistMessage)).setText("Love the trams");
        shadowOf(contact).clickMenuItem(R.id.menu_send);
        TestSupport.idleUntil(() -> contact.isFinishing());
        // Index 0 is the first message the server stored; its fields are read by the form
        // parameter names.
        Map<String, String> message = WalliServer.messages().get(0);
        assertEquals("3", message.get("artist_id"));
        assertEquals("Love the trams", message.get("message"));
        assertEquals("sam@walli.test", message.get("email"));
    }

    @Test
    public void contactFormRefusesEmptyFieldsAndMalformedEmailAndReportsAnUnreachableServer() throws Exception {
        Activity contact = openContactFromPreview();
        // All three fields are still empty, so the first refusal must be the empty-fields error.
        sendUntilRefused(contact, R.string.error_empty_fields);
        ((EditText) contact.findViewById(R.id.etContactYourNameName)).setText("Sam");
        ((EditText) contact.findViewById(R.id.etContactArtistEmail)).setText("sam@walli");
        ((EditText) contact.findViewById(R.id.etContactArtistMessage)).setText("Hello");
        // With every field filled, sam@walli must still fail the e-mail check.
        sendUntilRefused(contact, R.string.error_valid_email);
        assertFalse(contact.isFinishing());
        // Neither refusal may reach the server.
        assertEquals(Collections.emptyList(), WalliServer.messages());
        ((EditText) contact.findViewById(R.id.etContactArtistEmail)).setText("sam@walli.test");
        // Stopping the server turns the next send into a failed call, which must show the
        // try-again message and keep the form open.
        WalliServer.stop();
        sendUntilRefused(contact, R.string.error_try_again);
        assertFalse(contact.isFinishing());
    }

    @Test
    public void websiteRowOpensBrowserOnce() throws Exception {
        TestSupport.signIn(USER, "secret1");
        Activity main = openMain();
        // The Popular tab's first row is Mira Lund's most liked work; she has a website.
        final Activity preview = openPreview(tab(main, 2));
        shown(preview, R.id.tvArtistBio).performClick();
        final Activity profile = start(next(), ArtistPublicProfileActivity.class);
        // The website row is waited for until it shows the expected text, since the artist's info
        // loads after the profile opens.
        TestSupport.idleUntil(() -> shown(profile, R.id.tvInfoWeb) != null && "walli.test/mira".equals(text(profile, R.id.tvInfoWeb)));
        shown(profile, R.id.tvInfoWeb).performClick();
        assertEquals("http://walli.test/mira", next().getDataString());
        // A null second intent shows the single tap started exactly one activity.
        assertNull(next());
    }

    @Test
    public void descriptionOpensFullText() throws Exception {
        final Activity profile = openProfileFromFeed();
        final Intent[] started = new Intent[1];
        // The description opens once the artist's info has arrived.
        TestSupport.idleUntil(() -> {
            profile.findViewById(R.id.tv_description).performClick();
            return (started[0] = next()) != null;
        });
        Activity description = start(started[0], ArtistDescriptionActivity.class);
        assertEquals("Streets at night.", text(description, R.id.tv_description));
        // The toolbar title is the artist's name, passed along with the description.
        assertEquals("Ines Kahl", String.valueOf(((Toolbar) description.findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void subscriptionsAnnouncementShownOnce() throws Exception {
        TestSupport.signIn(USER, "secret1");
        openMain();
        // The announcement is started through the application context, so it is read from the
        // application's shadow.
        assertEquals(SubscriptionsAnnounceNewFeatureActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        openMain();
        // A second MainActivity starts nothing, so the announcement is shown once per install
        // state, not once per activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // The first feed row is the seed's newest artwork, by Ines Kahl (artist 3).
    private Activity openProfileFromFeed() throws Exception {
        // Signs in before building MainActivity, so the feed and profile load as the signed-in
        // user.
        TestSupport.signIn(USER, "secret1");
        return openProfile(openMain());
    }

    private Activity openMain() throws Exception {
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An avatar shown in the recent tab means the first page has been bound; settled() makes
        // sure other loading has ended too.
        TestSupport.idleUntil(() -> shown(recent(main), R.id.ivArtistAvatar) != null && TestSupport.settled());
        return main;
    }

    /** The Recent tab's rows: the pager keeps the neighbouring tabs' rows laid out and visible too. */
    private static View recent(Activity main) {
        // Position 1 of the pager is the Recent tab.
        return tab(main, 1);
    }

    private static View tab(Activity main, int position) {
        ViewPager pager = main.findViewById(R.id.viewpagerArtwork);
        // getItem returns the tab's fragment, and its view is null until that fragment has been
        // created.
        View tab = ((FragmentTabsAdapter) pager.getAdapter()).getItem(position).getView();
        // Falls back to a bare View when the fragment has no view yet, so shown() finds nothing
        // and idleUntil keeps polling instead of failing on null.
        return tab != null ? tab : new View(main);
    }

    private Activity openProfile(Activity main) throws Exception {
        shown(recent(main), R.id.ivArtistAvatar).performClick();
        final Activity profile = start(next(), ArtistPublicProfileActivity.class);
        // Waiting for the artwork thumbnails means the profile's artist and works have both
        // loaded.
        TestSupport.idleUntil(() -> shown(profile, R.id.ivSmallArtworkItem) != null);
        return profile;
    }

    private Activity openPreview(final View tab) throws Exception {
        // Polls until the tab's first wallpaper image is shown, then opens the preview from it.
        TestSupport.idleUntil(() -> shown(tab, R.id.ivWallpaper) != null);
        shown(tab, R.id.ivWallpaper).performClick();
        final Activity preview = start(next(), WallpaperPreviewActivity.class);
        // The artist bio in the preview header is the next step for callers, so it is waited for
        // here.
        TestSupport.idleUntil(() -> shown(preview, R.id.tvArtistBio) != null);
        return preview;
    }

    private Activity openContactFromPreview() throws Exception {
        TestSupport.signIn(USER, "secret1");
        // Goes through the preview and not the feed avatar, because the contact entry is reached
        // from the profile opened via the bio.
        Activity preview = openPreview(recent(openMain()));
        shown(preview, R.id.tvArtistBio).performClick();
        final Activity profile = start(next(), ArtistPublicProfileActivity.class);
        TestSupport.idleUntil(() -> shown(profile, R.id.tvInfoSendMessageArtist) != null);
        shown(profile, R.id.tvInfoSendMessageArtist).performClick();
        return start(next(), ContactArtistActivity.class);
    }

    /** SnackbarHelper drops a snackbar within two seconds of the last one, so send is tapped again until it shows. */
    private static void sendUntilRefused(final Activity contact, int message) throws Exception {
        // The expected message is resolved to text once, for comparison against shown TextViews.
        final String text = contact.getString(message);
        TestSupport.idleUntil(() -> {
            // Each poll taps send again, so a snackbar dropped within the two-second window gets
            // another chance to appear.
            shadowOf(contact).clickMenuItem(R.id.menu_send);
            return hasText(contact.getWindow().getDecorView(), text);
        });
    }

    /** The server subscription, then the cache reload that sign-in runs. */
    private void subscribeAsSignInDoes(long artistId) throws Exception {
        // The subscribe call is executed synchronously; reload is then given null.
        WalliApiClient.getService().subscribeToArtist(String.valueOf(artistId)).execute();
        ArtistSubscriptionCache.getInstance().reload(null);
        // Waits for the cache's asynchronous reload to report artist 3 as subscribed.
        TestSupport.idleUntil(() -> ArtistSubscriptionCache.getInstance().isSubscribed(String.valueOf(artistId)));
    }

    /** The next activity started, past the one-time subscriptions announcement. */
    private static Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips at most one announcement intent; a null intent, or one without a component, is
        // returned as it is.
        if (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(SubscriptionsAnnounceNewFeatureActivity.class.getName())) {
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Fails with both class names when the app started a different activity than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int bell(Activity profile) {
        // The bell's state is read as the resource id its drawable was created from, for example
        // bell versus bell_green.
        return shadowOf(((ImageView) profile.findViewById(R.id.iv_bell)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    private static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first search that returns the first match in child order; isShown is false under any
     * hidden ancestor, so hidden subtrees are searched but never match.
     */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts every shown view with the id in the subtree, including the root itself.
     */
    private static int count(View view, int id) {
        int n = view.getId() == id && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }

    /**
     * Matches only shown TextViews whose whole text equals the given string exactly.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
