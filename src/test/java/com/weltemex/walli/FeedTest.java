/*
 * Robolectric tests of the home feeds, categories, search, likes, previews, paging, view counting
 * and cache header handling against a local test server with seeded artworks. Each test starts the
 * server and signs in. Activities are built through start(), which records each controller so that
 * tearDown destroys it, and then waits in settle until no server call is pending and the main
 * looper is empty. follow takes the last started intent, asserts its target class and builds that
 * screen. Lists are measured and laid out by hand at width 480 so that RecyclerView binds rows;
 * texts, rowWith and titles then read text views out of the laid-out children. Some tests stop the
 * server or remove the active network to check error paths.
 */
package com.weltemex.walli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weltemex.walli.cache.CacheManager;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.mvp.artwork.FragmentArtworkTab;
import com.weltemex.walli.mvp.base.FragmentTabsAdapter;
import com.weltemex.walli.mvp.categories_feed.CategoriesFeedActivity;
import com.weltemex.walli.mvp.category_feed_tab.FragmentCategories;
import com.weltemex.walli.mvp.christmas.christmas_collection.ChristmasCollectionsActivity;
import com.weltemex.walli.mvp.halloween.halloween_collection.HalloweenCollectionsActivity;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.likes.LikesActivity;
import com.weltemex.walli.mvp.wallpaper_fullscreen.WallpaperFullscreenActivity;
import com.weltemex.walli.mvp.wallpaper_preview_feed.WallpaperPreviewActivity;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.CountViewService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Headers;
import walli.server.WalliServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Used for sign-in and to query the server's like record for this account.
     */
    private static final String USER = "user@walli.test";

    /**
     * Every controller built by start; tearDown destroys each one so that no screen outlives its
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn(USER, "secret1");
    }

    /** Ends this test's screens, so that they take no part in the next test. */
    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.destroy();
    }

    // ---- jobs ----

    @Test
    public void feedShowsServerArtworks() throws Exception {
        // the seasonal banners and the rate row on top of the recent feed
        Context app = RuntimeEnvironment.getApplication();
        // An open counter of 3 is what brings the rate row into the recent feed.
        AppPreferences.saveOpenAppCounter(3L, app);
        AppPreferences.setShouldShowHalloweenBanner(true, app);
        AppPreferences.setShouldShowChristmasBanner(true, app);
        MainActivity home = open();
        // the server's featured order
        assertEquals(Arrays.asList("Pine Morning", "Circles", "Night Tram", "Neon Alley", "Birch Lines", "Waves"),
                titles(tab(home, "featured")));
        RecyclerView recent = tab(home, "recent").getView().findViewById(R.id.rvArtwork);
        // Ten artwork rows carry a footer title, which is one page; banner and rating rows have
        // none.
        assertEquals(10, texts(recent, R.id.tvFooterText).size());
        // Row order at the top is Christmas banner, Halloween banner, rating row, then the first
        // artwork at position 3.
        assertNotNull(recent.getChildAt(0).findViewById(R.id.christmas_banner_iv));
        assertNotNull(recent.getChildAt(1).findViewById(R.id.halloween_banner_iv));
        assertNotNull(recent.getChildAt(2).findViewById(R.id.ratingBar));
        assertEquals("Concrete Forms", ((TextView) recent.getChildAt(3).findViewById(R.id.tvFooterText)).getText());
        // the page is kept in the database for the recent feed
        assertTrue(ArtworkRepository.getInstance().getArtwork(112L).getRecent());
    }

    @Test
    public void seasonalBannersFromTheStartOpenTheirCollections() throws Exception {
        // no preference set: the remote config's defaults turn both banners on
        MainActivity home = open();
        RecyclerView recent = tab(home, "recent").getView().findViewById(R.id.rvArtwork);
        recent.getChildAt(0).findViewById(R.id.christmas_banner_iv).performClick();
        // follow asserts that the click started the collection screen and builds it, so the next
        // banner can be tried.
        follow(home, ChristmasCollectionsActivity.class);
        recent.getChildAt(1).findViewById(R.id.halloween_banner_iv).performClick();
        follow(home, HalloweenCollectionsActivity.class);
    }

    @Test
    public void searchNarrowsTheFeed() throws Exception {
        MainActivity home = open();
        FragmentArtworkTab recent = tab(home, "recent");
        MenuItem search = ((Toolbar) home.findViewById(R.id.toolbar_artwork)).getMenu().findItem(R.id.menu_artwork_search);
        // The search view exists only while its menu item is expanded.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("tram", true);
        settle();
        assertEquals(Arrays.asList("Night Tram"), titles(recent));
    }

    @Test
    public void categoryOpensItsFeed() throws Exception {
        MainActivity home = open();
        RecyclerView grid = fragment(home, FragmentCategories.class).getView().findViewById(R.id.recycler_view);
        // Categories sit two to a row; the row whose left name is City is found and its left image
        // is clicked.
        rowWith(grid, R.id.left_category_name, "City").findViewById(R.id.left_square_iv).performClick();
        CategoriesFeedActivity feed = follow(home, CategoriesFeedActivity.class);
        FragmentArtworkTab recent = tab(feed, "recent");
        assertEquals(Arrays.asList("Neon Alley", "Rooftops", "Night Tram", "Harbour Lights"), titles(recent));
    }

    @Test
    public void likeReachesServerAndSurvivesReload() throws Exception {
        MainActivity home = open();
        FragmentArtworkTab recent = tab(home, "recent");
        row(recent, "Red Grid").findViewById(R.id.ivHeart).performClick();
        // Waits until the server records the like for artwork 106.
        TestSupport.idleUntil(() -> WalliServer.likes(USER).contains(106L));

        // A second home screen reloads from the server; the count of 1 and the local liked flag
        // show that the like persisted.
        MainActivity again = open();
        FragmentArtworkTab reloaded = tab(again, "recent");
        TextView count = row(reloaded, "Red Grid").findViewById(R.id.tvLike);
        assertEquals("1", count.getText().toString());
        assertTrue(ArtworkRepository.getInstance().getArtwork(106L).getIsLiked());

        // unlike from the preview
        row(reloaded, "Red Grid").findViewById(R.id.ivWallpaper).performClick();
        WallpaperPreviewActivity preview = follow(again, WallpaperPreviewActivity.class);
        RecyclerView related = preview.findViewById(R.id.rvArtistArtworks);
        // Laying the list out tall binds its header row, which holds the preview's heart button.
        layout(related, 100000).findViewById(R.id.ivPreviewHeart).performClick();
        TestSupport.idleUntil(() -> !WalliServer.likes(USER).contains(106L));
        assertFalse(ArtworkRepository.getInstance().getArtwork(106L).getIsLiked());
    }

    @Test
    public void likesListNamesTheLikers() throws Exception {
        MainActivity home = open();
        FragmentArtworkTab recent = tab(home, "recent");
        // Tapping the like count, not the heart, opens the list of likers.
        row(recent, "Night Tram").findViewById(R.id.tvLike).performClick();
        LikesActivity likes = follow(home, LikesActivity.class);
        RecyclerView list = likes.findViewById(R.id.likes_rv);
        assertEquals(Arrays.asList("Mira Lund"), texts(list, R.id.rv_likes_name));
    }

    @Test
    public void likesListEndsAFailedLoadWithItsMessage() throws Exception {
        MainActivity home = open();
        row(tab(home, "recent"), "Night Tram").findViewById(R.id.tvLike).performClick();
        // The server is stopped after the tap but before the likes screen is built, so that
        // screen's own load fails.
        WalliServer.stop();
        LikesActivity likes = follow(home, LikesActivity.class);
        // A failed load hides the progress view and shows the retry message in a snackbar.
        assertEquals(View.GONE, likes.findViewById(R.id.loading).getVisibility());
        assertEquals(likes.getString(R.string.error_try_again), snackbar(likes));
    }

    @Test
    public void previewShowsRelatedWorksAndViewsAreUploaded() throws Exception {
        // The controller is kept because the test pauses this screen itself, as the system would
        // when the preview covers it.
        ActivityController<MainActivity> home = start(MainActivity.class, null);
        FragmentArtworkTab recent = tab(home.get(), "recent");
        // the user scrolls down the feed: the nine rows passed count as viewed; the next page comes
        layout(recent.getView().findViewById(R.id.rvArtwork), 800).scrollBy(0, 100000);
        settle();
        row(recent, "Fjord Blue").findViewById(R.id.ivWallpaper).performClick();
        home.pause();
        ActivityController<WallpaperPreviewActivity> preview =
                start(WallpaperPreviewActivity.class, shadowOf(home.get()).getNextStartedActivity());
        RecyclerView related = preview.get().findViewById(R.id.rvArtistArtworks);
        // the header, then a row for each of the artist's three other works
        assertEquals(4, related.getAdapter().getItemCount());
        // Only the header shows a preview title; the rows for the artist's other works do not.
        assertEquals(Arrays.asList("Fjord Blue"), texts(related, R.id.tvPreviewTitle));
        preview.pause();

        // the next start of the app uploads the ten viewed artworks
        open();
        Intent service = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(CountViewService.class.getName())) service = i;
        }
        // The service's work is run synchronously with that intent, so the server counts can be
        // checked straight after.
        Robolectric.buildIntentService(CountViewService.class, service).create().handleIntent();
        assertEquals(1, WalliServer.views(102L));
        assertEquals(1, WalliServer.views(112L));
        // After the upload, the local list of viewed items is empty.
        assertTrue(ArtworkRepository.getInstance().getViewedItems().isEmpty());
    }

    @Test
    public void fullScreenLoadsTheImage() throws Exception {
        MainActivity home = open();
        FragmentArtworkTab recent = tab(home, "recent");
        row(recent, "Rooftops").findViewById(R.id.ivWallpaper).performClick();
        WallpaperPreviewActivity preview = follow(home, WallpaperPreviewActivity.class);
        preview.findViewById(R.id.ivPreviewWallpaper).performClick();
        // The image view in the preview opens the full-screen screen.
        WallpaperFullscreenActivity full = follow(preview, WallpaperFullscreenActivity.class);
        // Glide shows the image
        TestSupport.idleUntil(() -> full.findViewById(R.id.loading).getVisibility() == View.GONE);
        // The stored full-screen URL points at the server's full_screen path for artwork 110.
        assertTrue(ArtworkRepository.getInstance().getArtwork(110L).getFullScreenURL().contains("/img/art/110/full_screen"));
    }

    @Test
    public void flingReachesTheEndOfTheFeed() throws Exception {
        MainActivity home = open();
        RecyclerView feed = layout(tab(home, "recent").getView().findViewById(R.id.rvArtwork), 800);
        // a fast swipe up: the list settles to its last row and asks for the next page
        long t = SystemClock.uptimeMillis();
        // A finger moves from y 700 to y 100 in 60 ms, five steps of 120 px every 10 ms, which is
        // about 10000 px/s upward.
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 700, 0));
        for (int i = 1; i <= 5; i++) {
            feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 240, 700 - 120 * i, 0));
        }
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 240, 100, 0));
        // Five seconds of looper time let the fling animation run out before paging is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        // Twelve titles means both pages, ten and then two, were loaded.
        assertEquals(12, titles(tab(home, "recent")).size());
    }

    @Test
    public void previewLikeCountOpensTheLikers() throws Exception {
        MainActivity home = open();
        row(tab(home, "recent"), "Night Tram").findViewById(R.id.ivWallpaper).performClick();
        WallpaperPreviewActivity preview = follow(home, WallpaperPreviewActivity.class);
        // The like count in the preview's header opens the likers list, just as it does from the
        // feed.
        layout(preview.findViewById(R.id.rvArtistArtworks), 100000).findViewById(R.id.tvPreviewLike).performClick();
        LikesActivity likes = follow(preview, LikesActivity.class);
        assertEquals(Arrays.asList("Mira Lund"), texts(likes.findViewById(R.id.likes_rv), R.id.rv_likes_name));
    }

    @Test
    public void previewNamesTheCopyrightOnce() throws Exception {
        MainActivity home = open();
        row(tab(home, "recent"), "Rooftops").findViewById(R.id.ivWallpaper).performClick();
        WallpaperPreviewActivity preview = follow(home, WallpaperPreviewActivity.class);
        TextView copyright = layout(preview.findViewById(R.id.rvArtistArtworks), 100000).findViewById(R.id.tvCopyRightName);
        assertEquals("\u00a9 Ines Kahl", copyright.getText().toString());
    }

    @Test
    public void homeShowsTheFeedsAgainAfterProfile() throws Exception {
        MainActivity home = open();
        home.findViewById(R.id.nav_profile).performClick();
        settle();
        // Going to profile and back must rebuild or keep the tab fragments with their rows.
        home.findViewById(R.id.nav_home).performClick();
        settle();
        ViewPager pager = home.findViewById(R.id.viewpagerArtwork);
        // The recent tab is item 1 of the pager's adapter.
        FragmentArtworkTab recent = (FragmentArtworkTab) ((FragmentTabsAdapter) pager.getAdapter()).getItem(1);
        assertEquals(10, titles(recent).size());
    }

    // ---- rules ----

    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        // twenty artworks: two full pages, then an empty one
        for (int i = 0; i < 8; i++) WalliServer.addArtwork(1, 1, "Extra " + i);
        // Extra artworks are added before the screen opens, so the first load already sees twenty.
        MainActivity home = open();
        FragmentArtworkTab recent = tab(home, "recent");
        RecyclerView feed = recent.getView().findViewById(R.id.rvArtwork);
        // The first scroll to the end loads page 2.
        layout(feed, 800).scrollBy(0, 100000);
        settle();
        // the two seasonal banners, 20 rows and the progress row
        assertEquals(23, feed.getAdapter().getItemCount());
        // The second scroll asks for page 3.
        layout(feed, 800).scrollBy(0, 100000);
        // page 3 is empty: the progress row goes and no more pages are asked for
        TestSupport.idleUntil(() -> feed.getAdapter().getItemCount() == 22);
        // Twenty artwork titles remain, none repeated or lost.
        assertEquals(20, titles(recent).size());
    }

    @Test
    public void pagingStopsAfterAShortLastPage() throws Exception {
        // twelve artworks: a page of ten, then a page of two
        MainActivity home = open();
        RecyclerView feed = tab(home, "recent").getView().findViewById(R.id.rvArtwork);
        layout(feed, 800).scrollBy(0, 100000);
        settle();
        // the two seasonal banners, 12 rows and the progress row
        assertEquals(15, feed.getAdapter().getItemCount());
        layout(feed, 800).scrollBy(0, 100000);
        // 15 rows minus the progress row gives 14, once the short page ends the paging.
        TestSupport.idleUntil(() -> feed.getAdapter().getItemCount() == 14);
    }

    @Test
    public void offlineLikeIsRefusedWithItsMessage() throws Exception {
        MainActivity home = open();
        FragmentArtworkTab recent = tab(home, "recent");
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(recent, "Red Grid").findViewById(R.id.ivHeart).performClick();
        TestSupport.idleUntil(() -> snackbar(home) != null);
        assertEquals(home.getString(R.string.error_no_internet_connection), snackbar(home));
        assertFalse(WalliServer.likes(USER).contains(106L));
        // The refused like is never sent, and the row's count stays at 0.
        assertEquals("0", ((TextView) row(recent, "Red Grid").findViewById(R.id.tvLike)).getText().toString());
    }

    @Test
    public void cacheExpiresAsTheHeadersSay() throws Exception {
        // The cache is a single shared instance, fed here directly with built header sets instead
        // of server responses.
        CacheManager cache = CacheManager.getInstance();
        // Seconds, to match the time the cache reports for the next update.
        long now = System.currentTimeMillis() / 1000;
        // The next-update headers are 3600 s for featured, 7200 s for popular and 5400 s for
        // views.
        cache.updateFromHeaders(headers("3600", "7200", "5400"));
        // the earliest of the three updates, an hour from now
        assertFalse(cache.shouldDropDB());
        // A 2-second tolerance absorbs the time that passes between reading the clock and parsing
        // the headers.
        assertEquals(now + 3600, cache.getCacheDateInfo().getTimeForUpdate(), 2);
        // The page size is taken from the Images-per-page header.
        assertEquals(20, cache.getArtworksPerPage());

        cache.clearCache();
        cache.scheduleDbDrop();
        cache.clearCache();
        // A featured update of -1 seconds puts the next update just before now.
        cache.updateFromHeaders(headers("-1", "7200", "5400"));
        // The first response after clearing only stores the time; the database is not yet marked
        // to be dropped.
        assertFalse(cache.shouldDropDB());
        // the next response finds the time passed: the database is to be dropped
        cache.updateFromHeaders(headers("-1", "7200", "5400"));
        assertTrue(cache.shouldDropDB());
    }

    // ---- helpers ----

    private static Headers headers(String featured, String popular, String views) {
        // Builds one response's cache headers; the tests vary only the three next-update times,
        // and the other values stay fixed.
        return Headers.of("Cache-response-version", "3", "Next-Featured-Randomization-update", featured,
                "Next-Popular-Index-update", popular, "Next-Views-Counter-update", views,
                "Cached-pages-count", "5", "Images-per-page", "20", "Last-Featured-Randomization-update", "0");
    }

    private MainActivity open() throws Exception {
        return start(MainActivity.class, null).get();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) throws Exception {
        // setup() runs create, start and resume; the controller is recorded before waiting so that
        // tearDown destroys it even if settle fails.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        settle();
        return c;
    }

    /** Waits until no call to the server is under way and the main looper has nothing left to run. */
    private static void settle() throws Exception {
        TestSupport.idleUntil(TestSupport::settled);
    }

    /** Builds the activity that the last click started, as the system would. */
    private <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // The intent is taken off the queue, so the same start cannot be followed twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent).get();
    }

    /** The activity's fragments and their children (the home's tabs are children of its feeds fragment). */
    private static List<Fragment> fragments(FragmentActivity activity) {
        // Only one level of child fragments is included, which is enough for the home tabs.
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            all.add(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : fragments(activity)) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // A missing fragment fails the test with its type name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static FragmentArtworkTab tab(FragmentActivity activity, String name) {
        for (Fragment f : fragments(activity)) {
            // Tabs share one class and are told apart by their selected_tab argument, such as
            // recent or featured.
            if (f instanceof FragmentArtworkTab && name.equals(f.getArguments().getString("selected_tab"))) {
                return (FragmentArtworkTab) f;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    private static RecyclerView layout(RecyclerView list, int height) {
        // Both dimensions are exact, so the list sizes itself without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list;
    }

    /** The texts of the views with this id in the rows the list lays out. */
    private static List<String> texts(RecyclerView list, int id) {
        // A 100000 px height gives the list room to lay out rows far past one screen.
        layout(list, 100000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without this id, such as banners, the rating row and the progress row, are
            // skipped.
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    private static List<String> titles(FragmentArtworkTab tab) {
        return texts(tab.getView().findViewById(R.id.rvArtwork), R.id.tvFooterText);
    }

    private static View rowWith(RecyclerView list, int id, String text) {
        layout(list, 100000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) return list.getChildAt(i);
        }
        // Returns null when no row matches, so a caller's findViewById on the result then throws.
        return null;
    }

    private static View row(FragmentArtworkTab tab, String title) {
        return rowWith(tab.getView().findViewById(R.id.rvArtwork), R.id.tvFooterText, title);
    }

    private static String snackbar(Activity activity) {
        // The design library's snackbar text view; null when no snackbar is showing.
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
