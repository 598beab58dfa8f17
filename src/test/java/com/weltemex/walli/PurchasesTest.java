/*
 * Drives the app's paid and unlockable content end to end under Robolectric, tapping real views
 * from MainActivity through the collection, details, upgrade and purchases screens. The checks
 * cover view visibility, lock state in ArtworkRepository, the bytes of downloaded files and
 * MediaStore inserts. Before each test the seeded server is restarted and a user signed in, and
 * after it the SKUs the tests mark owned in BillingService's static set are cleared. next()
 * follows a started Intent by building the target activity from it, and views() finds only views
 * that are shown. Every wait goes through TestSupport.idleUntil, which runs the main looper until
 * a condition holds.
 */
package com.weltemex.walli;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.mvp.christmas.christmas_collection.ChristmasCollectionsActivity;
import com.weltemex.walli.mvp.christmas.christmas_collection_details.ChristmasCollectionDetailsActivity;
import com.weltemex.walli.mvp.christmas.christmas_dialogs.ChristmasSuccessDownload;
import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;
import com.weltemex.walli.mvp.christmas.tasks.IabSetupService;
import com.weltemex.walli.mvp.download_dialog.DownloadDialogFailure;
import com.weltemex.walli.mvp.halloween.halloween_collection.HalloweenCollectionsActivity;
import com.weltemex.walli.mvp.halloween.halloween_collection_details.HalloweenCollectionDetailsActivity;
import com.weltemex.walli.mvp.halloween.halloween_dialogs.HalloweenAlertDialog;
import com.weltemex.walli.mvp.halloween.halloween_dialogs.HalloweenDownloadChoiceDialog;
import com.weltemex.walli.mvp.halloween.halloween_dialogs.HalloweenSuccessDownload;
import com.weltemex.walli.mvp.halloween.models.HalloweenArtwork;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.my_purchases.MyPurchasesActivity;
import com.weltemex.walli.mvp.upgrade.UpgradeActivity;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import okio.Okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    @Before
    public void setUp() throws Exception {
        // The server has to be up before signIn, which calls the login endpoint and stores the
        // returned token on WalliApp; startServer also first waits for calls left from the
        // previous test to end.
        TestSupport.startServer();
        TestSupport.signIn("user@walli.test", "secret1");
    }

    @After
    public void tearDown() {
        // BillingService keeps owned SKUs in a static set that lives on across tests in
        // Robolectric's one process; these are all the SKUs the tests here set to true.
        for (String sku : new String[]{"christmas_artist_9", "christmas_artist_8", "walli_upgrade"}) {
            BillingService.setPurchased(sku, false);
        }
    }

    @Test
    public void christmasCollectionsListTheSeededArtworks() throws Exception {
        // openFromBanner turns on only the Christmas banner, so only that banner can be found and
        // tapped.
        Activity collections = openFromBanner(R.id.christmas_banner_iv, ChristmasCollectionsActivity.class);
        RecyclerView grid = collections.findViewById(R.id.rvCollectionsArtworks);
        // The seed gives eight Christmas collections.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("nightowl42", ((TextView) views(grid, R.id.artist_name_tv).get(0)).getText().toString());
        // Index 1 opens the second collection, so the details checked below differ from those of
        // the first one that christmasDetails() opens.
        views(grid, R.id.view_btn).get(1).performClick();
        Activity details = next(collections, ChristmasCollectionDetailsActivity.class);
        assertEquals("Mia Torres", ((TextView) details.findViewById(R.id.christmas_artist_name)).getText().toString());
        assertEquals(8, ((RecyclerView) details.findViewById(R.id.rvPreviewArtworks)).getAdapter().getItemCount());
    }

    @Test
    public void lockedChristmasItemIsNotDownloadedUnpaid() throws Exception {
        FragmentActivity details = christmasDetails();
        RecyclerView grid = details.findViewById(R.id.rvPreviewArtworks);
        // views() returns only shown views, so an empty list means the download buttons are hidden
        // or absent while the collection is locked.
        assertTrue(views(grid, R.id.christmas_details_download_btn).isEmpty());
        views(grid, R.id.christmas_details_artwork_iv).get(0).performClick();
        // A condition that is always true makes idleUntil run the main looper once and return,
        // enough to handle what the tap posted.
        TestSupport.idleUntil(() -> true);
        // The first collection in the grid belongs to artist 9, the same SKU that
        // purchaseChristmasForDownload buys.
        assertTrue(ArtworkRepository.getInstance().getChristmasArtworksByArtist(9).get(0).isLocked());
        assertEquals(View.VISIBLE, details.findViewById(R.id.purchase_button).getVisibility());
        assertTrue(views(grid, R.id.christmas_details_download_btn).isEmpty());
        assertEquals(1, details.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void purchasedChristmasCollectionUnlocksAndDownloads() throws Exception {
        FragmentActivity details = christmasDetails();
        // Marks the SKU owned before the purchase tap, because the billing class only lets buy()
        // succeed for owned SKUs.
        RecyclerView grid = purchaseChristmasForDownload(details);
        // INVISIBLE, not GONE: the button keeps its place in the layout after the purchase.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.purchase_button).getVisibility());
        View dialog = chooseRectangle(details, grid);
        views(dialog, R.id.dd_btn_download).get(0).performClick();
        // Waits for the success fragment to be added; its dialog view may not exist yet, hence the
        // second wait below.
        TestSupport.idleUntil(() -> details.getSupportFragmentManager().findFragmentByTag(ChristmasSuccessDownload.TAG) != null);
        ChristmasArtwork first = ArtworkRepository.getInstance().getChristmasArtworksByArtist(9).get(0);
        // Builds the path the same way from the title, id and "rectangle" format, so the test
        // reads the very file the download wrote.
        File file = AppUtils.getChristmasArtworkFile(first.getTitle(), first.getId().toString(), "rectangle");
        // served() fetches the same URL again, so equality shows the saved file holds exactly the
        // bytes served.
        assertArrayEquals(served(first.getRectangleImageUrl()), Files.readAllBytes(file.toPath()));
        assertGalleryHas(file);
        TestSupport.idleUntil(() -> dialogView(details, ChristmasSuccessDownload.TAG) != null);
        views(dialogView(details, ChristmasSuccessDownload.TAG), R.id.success_christmas_gallery).get(0).performClick();
        Intent gallery = shadowOf(details).getNextStartedActivity();
        // The gallery Intent's Uri is opened through the content resolver; a byte count equal to
        // the file's length shows the Uri reaches the downloaded file.
        assertEquals(file.length(), details.getContentResolver().openInputStream(gallery.getData()).available());
    }

    @Test
    public void failedChristmasDownloadShowsTheFailureDialog() throws Exception {
        FragmentActivity details = christmasDetails();
        RecyclerView grid = purchaseChristmasForDownload(details);
        // a plain file where the collection's folder goes: the image can't be written
        File folder = AppUtils.getChristmasArtworkFile("t", "1", "rectangle").getParentFile();
        // delete() only succeeds on an existing, empty folder, so this also asserts the folder was
        // there and empty.
        assertTrue(folder.delete());
        assertTrue(folder.createNewFile());
        View dialog = chooseRectangle(details, grid);
        // Casting AsyncTask's shared pool exposes the count of finished tasks; the count before
        // the click is the baseline.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long ended = tasks.getCompletedTaskCount();
        views(dialog, R.id.dd_btn_download).get(0).performClick();
        // the download fails before the main thread has run what it posted
        for (int i = 0; i < 500 && tasks.getCompletedTaskCount() == ended; i++) Thread.sleep(20);
        TestSupport.idleUntil(() -> dialogView(details, DownloadDialogFailure.TAG) != null);
        assertEquals(details.getString(R.string.unsuccessful), ((TextView) views(dialogView(details, DownloadDialogFailure.TAG),
                R.id.failed_download_error).get(0)).getText().toString());
        // No success fragment may appear next to the failure dialog.
        assertNull(details.getSupportFragmentManager().findFragmentByTag(ChristmasSuccessDownload.TAG));
    }

    @Test
    public void upgradeStaysUnpaidUntilPurchased() throws Exception {
        // setup() takes the activity through create, start and resume; the controller is kept for
        // the pause/resume cycle below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Waits until no server call is running and the looper is idle, since MainActivity loads
        // the signed-in user's data in pages.
        TestSupport.idleUntil(TestSupport::settled);
        main.findViewById(R.id.nav_upgrade).performClick();
        Activity upgrade = next(main, UpgradeActivity.class);
        upgrade.findViewById(R.id.button_upgrade).performClick();
        // The SKU is not owned yet, so buy() returns false and the screen must stay in its unpaid
        // state.
        TestSupport.idleUntil(() -> true);
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.button_upgrade).getVisibility());
        assertEquals(View.GONE, upgrade.findViewById(R.id.layout_upgraded).getVisibility());
        assertFalse(AppPreferences.isUpgradePurchased(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.nav_more_apps).getVisibility());

        // From now on buy("walli_upgrade") returns true.
        BillingService.setPurchased("walli_upgrade", true);
        upgrade.findViewById(R.id.button_upgrade).performClick();
        TestSupport.idleUntil(() -> upgrade.findViewById(R.id.layout_upgraded).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, upgrade.findViewById(R.id.button_upgrade).getVisibility());
        // Pausing and resuming MainActivity runs its resume path again before its upgraded state
        // is checked.
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.nav_more_apps).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mopub_view_container).getVisibility());
    }

    @Test
    public void myPurchasesListTheCollectionsOwnedAtStart() throws Exception {
        // Both SKUs are owned before MainActivity is built, so they count as purchases the user
        // already had at start.
        BillingService.setPurchased("christmas_artist_8", true);
        BillingService.setPurchased("walli_upgrade", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(TestSupport::settled);
        // Takes IabSetupService's Intent from the services MainActivity started and runs the
        // service by hand.
        runStartedService(IabSetupService.class);
        // the SKUs are read in turn off the main thread: the upgrade comes after the artists
        TestSupport.idleUntil(() -> !ArtworkRepository.getInstance().getChristmasArtworksByArtist(8).get(0).isLocked()
                && AppPreferences.isUpgradePurchased(main));
        // Only artist 8 was owned, so artist 9 stays locked.
        assertTrue(ArtworkRepository.getInstance().getChristmasArtworksByArtist(9).get(0).isLocked());

        main.findViewById(R.id.nav_profile).performClick();
        TestSupport.idleUntil(() -> !views(main.getWindow().getDecorView(), R.id.profile_purchases).isEmpty());
        views(main.getWindow().getDecorView(), R.id.profile_purchases).get(0).performClick();
        Activity purchases = next(main, MyPurchasesActivity.class);
        RecyclerView list = purchases.findViewById(R.id.recycler_view);
        // Exactly one row, the artist 8 collection; the owned upgrade adds no row.
        assertEquals(1, list.getAdapter().getItemCount());
        // getChildAt(0) is the first row the RecyclerView has laid out.
        list.getChildAt(0).performClick();
        Activity details = next(purchases, ChristmasCollectionDetailsActivity.class);
        assertEquals(View.INVISIBLE, details.findViewById(R.id.purchase_button).getVisibility());
        assertFalse(views(details.findViewById(R.id.rvPreviewArtworks), R.id.christmas_details_download_btn).isEmpty());
    }

    @Test
    public void sponsoredVideoUnlocksTheHalloweenCollectionForDownload() throws Exception {
        Activity collections = openFromBanner(R.id.halloween_banner_iv, HalloweenCollectionsActivity.class);
        RecyclerView grid = collections.findViewById(R.id.rvCollectionsArtworks);
        // The seed gives seven Halloween collections.
        assertEquals(7, grid.getAdapter().getItemCount());
        views(grid, R.id.view_btn).get(0).performClick();
        FragmentActivity details = (FragmentActivity) next(collections, HalloweenCollectionDetailsActivity.class);
        RecyclerView items = details.findViewById(R.id.rvPreviewArtworks);
        assertTrue(views(items, R.id.halloween_details_download_btn).isEmpty());

        details.findViewById(R.id.unlock_btn).performClick();
        TestSupport.idleUntil(() -> dialogView(details, HalloweenAlertDialog.TAG) != null);
        views(dialogView(details, HalloweenAlertDialog.TAG), R.id.halloween_top_btn).get(0).performClick();
        // Waits until the download buttons are shown, which is the sign the collection was
        // unlocked.
        TestSupport.idleUntil(() -> !views(items, R.id.halloween_details_download_btn).isEmpty());
        assertEquals(View.GONE, details.findViewById(R.id.collection_layout_unlock).getVisibility());
        HalloweenArtwork first = ArtworkRepository.getInstance().getHalloweenArtworksByArtist(1).get(0);
        assertFalse(first.isLocked());
        // The unlock applies only to the opened collection: artist 2's collection stays locked.
        assertTrue(ArtworkRepository.getInstance().getHalloweenArtworksByArtist(2).get(0).isLocked());

        shadowOf(WalliApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        views(items, R.id.halloween_details_download_btn).get(0).performClick();
        TestSupport.idleUntil(() -> dialogView(details, HalloweenDownloadChoiceDialog.TAG) != null);
        View dialog = dialogView(details, HalloweenDownloadChoiceDialog.TAG);
        views(dialog, R.id.dd_rl_rect).get(0).performClick();
        views(dialog, R.id.dd_btn_download).get(0).performClick();
        TestSupport.idleUntil(() -> details.getSupportFragmentManager().findFragmentByTag(HalloweenSuccessDownload.TAG) != null);
        // Halloween files are named from getFileName(), while Christmas files use the title.
        File file = AppUtils.getHalloweenArtworkFile(first.getFileName(), first.getId().toString(), "rectangle");
        assertArrayEquals(served(first.getRectUrl()), Files.readAllBytes(file.toPath()));
        assertGalleryHas(file);
    }

    /** Buys the collection of artist 9 and lets the app write to storage; gives the unlocked grid. */
    private static RecyclerView purchaseChristmasForDownload(FragmentActivity details) throws Exception {
        BillingService.setPurchased("christmas_artist_9", true);
        details.findViewById(R.id.purchase_button).performClick();
        RecyclerView grid = details.findViewById(R.id.rvPreviewArtworks);
        TestSupport.idleUntil(() -> !views(grid, R.id.christmas_details_download_btn).isEmpty());
        shadowOf(WalliApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Makes Environment.getExternalStoragePublicDirectory resolve under the external storage
        // folder Robolectric gives this test.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        return grid;
    }

    /** Taps the first work's download button and picks the rectangle in the dialog that opens. */
    private static View chooseRectangle(FragmentActivity details, RecyclerView grid) throws Exception {
        views(grid, R.id.christmas_details_download_btn).get(0).performClick();
        TestSupport.idleUntil(() -> dialogView(details, "DownloadDialog") != null);
        View dialog = dialogView(details, "DownloadDialog");
        // The caller taps download itself, so the failure test can read its baseline in between.
        views(dialog, R.id.dd_rl_rect).get(0).performClick();
        return dialog;
    }

    /**
     * Returns the details of the first Christmas collection, cast so callers can reach its support
     * fragment manager.
     */
    private FragmentActivity christmasDetails() throws Exception {
        Activity collections = openFromBanner(R.id.christmas_banner_iv, ChristmasCollectionsActivity.class);
        views(collections.findViewById(R.id.rvCollectionsArtworks), R.id.view_btn).get(0).performClick();
        return (FragmentActivity) next(collections, ChristmasCollectionDetailsActivity.class);
    }

    /** From the app's start: the home feed with the season's banner, tapped. */
    private Activity openFromBanner(int bannerId, Class<? extends Activity> expected) throws Exception {
        // Exactly one banner flag is on, and both are written before MainActivity is built so the
        // feed shows the wanted banner.
        AppPreferences.setShouldShowChristmasBanner(bannerId == R.id.christmas_banner_iv, WalliApp.getInstance());
        AppPreferences.setShouldShowHalloweenBanner(bannerId == R.id.halloween_banner_iv, WalliApp.getInstance());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the banner to be shown and for loading to settle, so the tap is not lost to a
        // later rebind of the feed.
        TestSupport.idleUntil(() -> !views(main.getWindow().getDecorView(), bannerId).isEmpty() && TestSupport.settled());
        views(main.getWindow().getDecorView(), bannerId).get(0).performClick();
        return next(main, expected);
    }

    /**
     * Drains the queue of started services until it finds the wanted one; Intents taken before it
     * are dropped.
     */
    private void runStartedService(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(WalliApp.getInstance()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                // startCommand(0, 1) delivers the Intent with no flags and start id 1.
                Robolectric.buildService(IabSetupService.class, intent).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError(service.getName() + " was not started");
    }

    /** The image as the server stand-in serves it for a seeded outside URL (through the http.proxy* settings). */
    private static byte[] served(String url) throws Exception {
        // Reads the whole response body into memory for a byte-for-byte comparison.
        return Okio.buffer(Okio.source(new URL(url).openStream())).readByteArray();
    }

    private static void assertGalleryHas(File file) {
        // Only the most recent insert is checked, so earlier inserts of other files do not count;
        // with no insert at all, get() throws and the test fails.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(WalliApp.getInstance().getContentResolver()).getInsertStatements();
        assertEquals(file.getAbsolutePath(), inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.DATA));
    }

    private static View dialogView(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null both while the fragment is not yet added and while its Dialog is not yet created,
        // so callers can simply poll for non-null.
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        // One looper pass so the tap's startActivity is recorded; with no started Intent,
        // getComponent() throws and the test fails.
        TestSupport.idleUntil(() -> true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Robolectric only records started Intents, so the target activity is built here from that
        // Intent and its extras.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Depth-first search that lists a parent before its children; isShown() is false when the view
     * or any ancestor is not VISIBLE or the view is not attached, so an empty list is how the
     * tests check that a button is hidden.
     */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
