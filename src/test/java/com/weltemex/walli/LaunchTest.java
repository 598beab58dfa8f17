/*
 * Drives a guest's first launch under Robolectric. Each step reads the intent the current screen
 * started and builds that activity from it. The launcher intent must reach the intro screen, whose
 * guest button starts silent sign-in; that screen signs up against the local test server and then
 * starts the home screen. Login state and the silent-user preference are checked before the home
 * screen's feed fragment, tabs and drawer are inspected.
 */
package com.weltemex.walli;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.mvp.artwork.ArtworkFragment;
import com.weltemex.walli.mvp.artwork.FragmentArtworkTab;
import com.weltemex.walli.mvp.base.FragmentTabsAdapter;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.intro.WellcomeIntroActivity;
import com.weltemex.walli.mvp.signin.SilentSignInActivity;
import com.weltemex.walli.prefs.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Runs before each test so the silent sign-up and the feed requests have a server to reach.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** Launcher → continue as guest → silent sign-up on the server → MainActivity with the home feed's four tabs and the recent feed. */
    @Test
    public void guestReachesHomeFeed() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.weltemex.walli");
        assertEquals(WellcomeIntroActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        Activity intro = Robolectric.buildActivity(WellcomeIntroActivity.class, launch).setup().get();
        intro.findViewById(R.id.btn_intro_guest).performClick();

        Intent silent = shadowOf(intro).getNextStartedActivity();
        assertEquals(SilentSignInActivity.class.getName(), silent.getComponent().getClassName());
        final Activity silentActivity = Robolectric.buildActivity(SilentSignInActivity.class, silent).setup().get();
        // Sign-in finishes the activity only after the server replies, so the next started intent
        // is read only once this condition holds.
        TestSupport.idleUntil(() -> silentActivity.isFinishing());
        Intent main = shadowOf(silentActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(WalliApp.getInstance().isLoggedIn());
        assertTrue(AppPreferences.isUserSilent(silentActivity));

        final MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ArtworkFragment feeds = (ArtworkFragment) home.getSupportFragmentManager().findFragmentByTag(ArtworkFragment.TAG);
        assertNotNull(feeds);
        TabLayout tabs = home.findViewById(R.id.artwork_tab_layout);
        assertEquals(4, tabs.getTabCount());
        // Position 1 of the four tabs is selected at start, and the pager item read below uses the
        // same index.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertNotNull(home.findViewById(R.id.navigation_drawer));
        // The recent tab fills from the server's first page, under the two seasonal banners.
        final ViewPager pager = home.findViewById(R.id.viewpagerArtwork);
        // Index 2 is the first row after the two banners, so a non-null row there means server
        // data has arrived; settled() must also hold before the test ends.
        TestSupport.idleUntil(() -> ((FragmentArtworkTab) ((FragmentTabsAdapter) pager.getAdapter()).getItem(1))
                .getArtworkAdapter().getArtwork(2) != null && TestSupport.settled());
    }
}
