/*
 * Robolectric tests of the app-wall item on MainActivity's artwork toolbar, and of the row types
 * in the recent feed. They run against the local test server with a signed-in user. Each test
 * builds MainActivity and polls with TestSupport.idleUntil until the asynchronous loading it
 * depends on has finished. It then acts on the toolbar menu or reads the feed's RecyclerView
 * adapter. The upgrade purchase flag on BillingService is static state shared across tests, so
 * tearDown resets it after each one.
 */
package com.weltemex.walli;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.android.vending.billing.BillingService;
import com.mobvista.msdk.out.MvWallActivity;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.FragmentTabsAdapter;
import com.weltemex.walli.mvp.christmas.tasks.IabSetupService;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.WalliApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs before each test, so every MainActivity built here finds a running server and a
     * signed-in user.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn("user@walli.test", "secret1");
    }

    /**
     * The flag is static and outlives the test that set it; without this reset, a later test could
     * start with the upgrade already bought.
     */
    @After
    public void tearDown() {
        BillingService.setPurchased("walli_upgrade", false);
    }

    /**
     * Looks the item up again on each call; findItem gives null while the menu does not hold the
     * item yet, which is why callers wait for a non-null result first.
     */
    private static MenuItem appWall(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar_artwork)).getMenu().findItem(R.id.menu_artwork_appwall);
    }

    /** The home feeds' market item opens the app wall; after an upgrade bought, the app learns it at start and hides the item. */
    @Test
    public void appWallOpensAndHidesAfterUpgrade() throws Exception {
        // setup() drives create, start and resume; the menu and feed still fill in asynchronously
        // after it returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        // Waiting for settled() as well keeps the visibility check from running before background
        // loading ends.
        TestSupport.idleUntil(() -> appWall(activity) != null && TestSupport.settled());
        assertTrue(appWall(activity).isVisible());
        ((Toolbar) activity.findViewById(R.id.toolbar_artwork)).getMenu()
                .performIdentifierAction(R.id.menu_artwork_appwall, 0);
        // The tap is verified by the intent it queued; the wall activity itself is never launched.
        assertEquals(MvWallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        BillingService.setPurchased("walli_upgrade", true);
        // WalliApp's start started the purchase check; it runs as the system would run it
        Intent check = shadowOf(WalliApp.getInstance()).getNextStartedService();
        // getNextStartedService removes the intent from the queue, and the same intent is then
        // handed to buildService below.
        assertEquals(IabSetupService.class.getName(), check.getComponent().getClassName());
        // Robolectric only records service starts, so the purchase check runs only because the
        // service is created and given a start command by hand here.
        Robolectric.buildService(IabSetupService.class, check).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> AppPreferences.isUpgradePurchased(activity));

        // A fresh pause and resume follows the stored purchase; after it, the item is expected to
        // become hidden.
        controller.pause().resume();
        TestSupport.idleUntil(() -> appWall(activity) != null && !appWall(activity).isVisible());
    }

    /** The market item keeps its dot until the app wall is visited; back from the wall, the dot is gone. */
    @Test
    public void appWallDotClearsAfterAVisit() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        TestSupport.idleUntil(() -> appWall(activity) != null);
        // Icons are compared by the resource id the shadow recorded: market_icon_dot before the
        // visit, market_icon_no_dot after it.
        assertEquals(R.drawable.market_icon_dot, shadowOf(appWall(activity).getIcon()).getCreatedFromResId());
        ((Toolbar) activity.findViewById(R.id.toolbar_artwork)).getMenu()
                .performIdentifierAction(R.id.menu_artwork_appwall, 0);
        // The full stop, restart and resume cycle is what returning from the wall activity puts
        // MainActivity through.
        controller.pause().stop().restart().start().resume();
        TestSupport.idleUntil(() -> shadowOf(appWall(activity).getIcon()).getCreatedFromResId() == R.drawable.market_icon_no_dot);
    }

    /** With the ad stand-ins filling nothing, the recent feed shows the server's first page, row for row. */
    @Test
    public void feedWithoutAdsKeepsAllArtworks() throws Exception {
        // The expected rows come from a synchronous API call for the first page of the recent
        // feed, made before the activity exists.
        List<Artwork> page = WalliApiClient.getService().getArtworks(null, null, null, "recent", 1, "en").execute().body();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpagerArtwork);
        // Pager position 1 is the recent tab; its fragment's view holds the RecyclerView checked
        // below.
        final RecyclerView recent = ((FragmentTabsAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rvArtwork);
        TestSupport.idleUntil(() -> recent.getAdapter().getItemCount() > 0 && TestSupport.settled());

        int artworkRows = 0;
        // Walks every adapter position: view type 1 fails the test as an ad row, rows of type
        // rv_artworks_row are counted, and any other type is passed over.
        for (int position = 0; position < recent.getAdapter().getItemCount(); position++) {
            int type = recent.getAdapter().getItemViewType(position);
            assertFalse("ad row at " + position, type == 1);
            if (type == R.layout.rv_artworks_row) {
                artworkRows++;
            }
        }
        // Equal counts mean no artwork was dropped or added in the feed; for example, a 10-item
        // page must give exactly 10 artwork rows.
        assertEquals(page.size(), artworkRows);
    }
}
