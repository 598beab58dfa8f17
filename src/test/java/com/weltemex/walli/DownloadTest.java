/*
 * Robolectric tests that drive the artwork download flow end to end against a local test server.
 * Each test signs in and takes the first artwork of the popular feed. It opens that artwork's
 * preview and taps through the download dialog. It then builds and runs each activity the previous
 * screen started, as the system would. The helpers chain together: openPreview, then
 * downloadFromPreview, then runProgress, which calls startNext and idles until the loading screen
 * finishes, then startNext again for the screen that follows. Results are checked against the
 * bytes the server serves for the same link, the path AppUtils gives for the file, and the
 * server's per-user download record.
 */
package com.weltemex.walli;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duapps.ad.offerwall.ui.OfferWallAct;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.call_to_rate_us_screen.CallToRateUsActivity;
import com.weltemex.walli.mvp.download_dialog.DownloadDialog;
import com.weltemex.walli.mvp.download_dialog.DownloadDialogFailure;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.set_as_wallpaper.SetAsWallpaperActivity;
import com.weltemex.walli.mvp.success.SuccessActivity;
import com.weltemex.walli.mvp.wallpaper_preview_feed.WallpaperPreviewActivity;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import walli.server.WalliServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Download, set as wallpaper and the success screen, from the preview of an artwork (jobs 8-10). */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The same account is used to sign in and to read back the server's download and like records
     * for this user.
     */
    private static final String EMAIL = "user@walli.test";
    /**
     * Set in setUp; file() and served() derive their paths and links from it, so any replacement
     * must happen before a preview is opened.
     */
    private Artwork artwork;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before signIn and the feed call below can succeed.
        TestSupport.startServer();
        TestSupport.signIn(EMAIL, "secret1");
        // A synchronous call for page 1 of the popular order; get(0) throws if the server returns
        // an empty page.
        List<Artwork> feed = WalliApiClient.getService().getArtworks(null, null, null, "popular", 1, "en").execute().body();
        artwork = feed.get(0);
    }

    @Test
    public void downloadOfBothTypesWritesTheServedFilesAndShowsSuccess() throws Exception {
        grantStorage();
        FragmentActivity preview = openPreview();
        click(preview.findViewById(R.id.btnPreviewDownload));
        View dialog = dialog(preview, DownloadDialog.TAG);
        // The checkbox is ticked before agreeing so that the choice is saved, which the last
        // assertion of this test checks.
        click(dialog.findViewById(R.id.chb_do_not_show_again));
        click(dialog.findViewById(R.id.fb_btn_i_agree));
        click(dialog.findViewById(R.id.dd_btn_download));
        // With no type picked yet, download is refused with this prompt and the dialog stays open
        // for the next clicks.
        assertTrue(hasText(preview, R.string.selectImage));
        // Both types are picked, so this single progress run has to write two files.
        click(dialog.findViewById(R.id.dd_rl_rect));
        click(dialog.findViewById(R.id.dd_rl_square));
        click(dialog.findViewById(R.id.dd_btn_download));

        Activity progress = runProgress(preview);
        assertEquals(SuccessActivity.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
        for (String type : new String[]{"rectangle", "square"}) {
            // Each written file must match, byte for byte, what the server serves for that type.
            assertArrayEquals(served(type), Files.readAllBytes(file(type).toPath()));
        }
        // The server records the download under the signed-in user, with this artwork as the first
        // entry.
        assertEquals(artwork.getId(), WalliServer.downloads(EMAIL).get(0));
        assertTrue(AppPreferences.getDoNotShowAgainDialog(preview));
    }

    @Test
    public void successScreenSharesAndSuggestsMoreFromTheArtistAndMightLike() throws Exception {
        grantStorage();
        // the two cards the remote config may turn on for users without the upgrade
        AppPreferences.setSuccessArtistCard(RuntimeEnvironment.getApplication(), true);
        AppPreferences.setSuccessArtworksCard(RuntimeEnvironment.getApplication(), true);
        // Only the rectangle type is picked; the success screen is the activity the finished
        // loading screen started.
        Activity progress = runProgress(downloadFromPreview(R.id.dd_rl_rect));
        Activity success = startNext(progress);
        idle(() -> hasText(success, R.string.success_title));
        click(success.findViewById(R.id.ll_share_item));
        Intent share = shadowOf(success).getNextStartedActivity();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent, read back from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        ((RecyclerView) findRecycler(success.getWindow().getDecorView())).scrollToPosition(3);
        idle(() -> success.findViewById(R.id.ivMoreTopLeft) != null && success.findViewById(R.id.ivMoreTopLeft).getVisibility() == View.VISIBLE);
        click(success.findViewById(R.id.ivMoreTopLeft));
        Artwork more = shadowOf(success).getNextStartedActivity().getParcelableExtra("artwork");
        assertEquals(artwork.getArtistId(), more.getArtistId());
        // The suggested work comes from the same artist but is never the artwork just downloaded.
        assertFalse(artwork.getId().equals(more.getId()));
        idle(() -> success.findViewById(R.id.ivTopLeft).getVisibility() == View.VISIBLE);
        click(success.findViewById(R.id.ivTopLeft));
        Intent mightLike = shadowOf(success).getNextStartedActivity();
        assertEquals(WallpaperPreviewActivity.class.getName(), mightLike.getComponent().getClassName());
    }

    @Test
    public void successScreenAppWallRowOpensTheWall() throws Exception {
        grantStorage();
        Activity success = startNext(runProgress(downloadFromPreview(R.id.dd_rl_rect)));
        RecyclerView rows = findRecycler(success.getWindow().getDecorView());
        // The app wall row is the adapter's last item, so the list is scrolled to the end before
        // its button is looked up.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle(() -> success.findViewById(R.id.btn_appwall) != null);
        click(success.findViewById(R.id.btn_appwall));
        assertEquals(OfferWallAct.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setAsWallpaperHandsTheDownloadedImageToTheWallpaperManager() throws Exception {
        grantStorage();
        FragmentActivity preview = openPreview();
        click(preview.findViewById(R.id.btnSetWallpaper));
        // Setting a wallpaper needs only the agree tap; no type is chosen, and the rectangle file
        // is the one used.
        click(dialog(preview, DownloadDialog.TAG).findViewById(R.id.fb_btn_i_agree));
        Activity progress = runProgress(preview);
        Activity set = startNext(progress);
        // The wallpaper screen hands over the image and closes itself straight away.
        assertTrue(set.isFinishing());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(set)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The served bytes are decoded with ImageIO so that size and one pixel can be compared
        // with the bitmap the shadow WallpaperManager holds; getRGB and getPixel both give packed
        // ARGB ints.
        BufferedImage served = ImageIO.read(new ByteArrayInputStream(served("rectangle")));
        assertEquals(served.getWidth(), wallpaper.getWidth());
        assertEquals(served.getHeight(), wallpaper.getHeight());
        assertEquals(served.getRGB(1, 1), wallpaper.getPixel(1, 1));

        // the file is there now: a second tap opens the wallpaper screen at once
        click(preview.findViewById(R.id.btnSetWallpaper));
        Intent again = shadowOf(preview).getNextStartedActivity();
        assertEquals(SetAsWallpaperActivity.class.getName(), again.getComponent().getClassName());
        // The extra carries the absolute path of the already-downloaded rectangle file.
        assertEquals(file("rectangle").getAbsolutePath(), again.getStringExtra("set_as_wallpaper_image"));
    }

    @Test
    public void refusedStoragePermissionStopsWithTheMessage() throws Exception {
        // Storage is not granted here, so tapping download asks for the permission instead of
        // opening the dialog.
        FragmentActivity preview = openPreview();
        click(preview.findViewById(R.id.btnPreviewDownload));
        assertNull(ShadowDialog.getLatestDialog());
        ShadowActivity.PermissionsRequest request = shadowOf(preview).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The denial is delivered by calling the activity's result callback directly with
        // PERMISSION_DENIED.
        preview.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A single poll: it runs the main looper for 100 ms so that the message posted by the
        // callback appears.
        idle(() -> true);
        assertTrue(hasText(preview, R.string.you_need_allow_access_external_storage));
        assertNull(preview.getSupportFragmentManager().findFragmentByTag(DownloadDialog.TAG));
        assertFalse(file("rectangle").exists());
        // once refused, the next tap explains why before it asks again
        shadowOf(preview.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        click(preview.findViewById(R.id.btnPreviewDownload));
        // No new permission request is recorded yet, because the explanation dialog comes first.
        assertSame(request, shadowOf(preview).getLastRequestedPermission());
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hasText(explain.getWindow().getDecorView(), preview.getString(R.string.you_need_allow_access_external_storage)));
        click(explain.getButton(DialogInterface.BUTTON_POSITIVE));
        // The dialog's positive button triggers a fresh permission request.
        assertNotSame(request, shadowOf(preview).getLastRequestedPermission());
    }

    @Test
    public void thirdDownloadAsksToRateThenShowsSuccess() throws Exception {
        grantStorage();
        // With the counter preset to 3, this download goes to the rate screen instead of success,
        // and afterwards the counter reads 1.
        AppPreferences.setArtworkDownloadTimes(3, RuntimeEnvironment.getApplication());
        Activity progress = runProgress(downloadFromPreview(R.id.dd_rl_rect));
        Activity rate = startNext(progress);
        assertTrue(rate instanceof CallToRateUsActivity);
        assertEquals(1, AppPreferences.getArtworkDownloadTimes(rate));
        click(rate.findViewById(R.id.btnRateFiveStars));
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent's data contains the app's package name.
        assertTrue(store.getDataString().contains(rate.getPackageName()));
        // Only when the rate screen is closed does it start the success screen.
        rate.finish();
        assertEquals(SuccessActivity.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkRefusedByTheServerShowsItsMessageOnTheLoadingScreen() throws Exception {
        grantStorage();
        // A Gson round trip copies the artwork with its id replaced. The server refuses a link for
        // that id, and file() and served() now follow the new id.
        JsonObject unknown = new Gson().toJsonTree(artwork).getAsJsonObject();
        unknown.addProperty("id", 999999);
        artwork = new Gson().fromJson(unknown, Artwork.class);
        // startNext is used instead of runProgress because this loading screen never finishes.
        Activity progress = startNext(downloadFromPreview(R.id.dd_rl_rect));
        idle(() -> hasText(progress.getWindow().getDecorView(), "Image not found"));
        assertFalse(progress.isFinishing());
        // A refused link leaves no download on the server's record.
        assertTrue(WalliServer.downloads(EMAIL).isEmpty());
    }

    @Test
    public void failedDownloadShowsTheFailureDialog() throws Exception {
        grantStorage();
        // a plain file where the gallery folder goes: the image can't be written
        File folder = file("rectangle").getParentFile();
        assertTrue(folder.delete());
        assertTrue(folder.createNewFile());
        FragmentActivity preview = downloadFromPreview(R.id.dd_rl_rect);
        // peek leaves the intent queued, so runProgress can still start the screen; the intent is
        // kept to deliver the result back to the preview.
        Intent progressIntent = shadowOf(preview).peekNextStartedActivityForResult().intent;
        Activity progress = runProgress(preview);
        // The loading screen reports error code 1 in its result when the image cannot be written.
        assertEquals(1, shadowOf(progress).getResultIntent().getIntExtra("error_code_download", -1));
        // The result is handed to the preview as its onActivityResult, which is what opens the
        // failure dialog.
        shadowOf(preview).receiveResult(progressIntent, Activity.RESULT_CANCELED, shadowOf(progress).getResultIntent());
        View failure = dialog(preview, DownloadDialogFailure.TAG);
        assertEquals(preview.getString(R.string.unsuccessful),
                ((TextView) failure.findViewById(R.id.failed_download_error)).getText().toString());
        assertTrue(WalliServer.downloads(EMAIL).isEmpty());
    }

    @Test
    public void unreachableServerClosesTheLoadingScreenWithTheFailureDialog() throws Exception {
        grantStorage();
        FragmentActivity preview = downloadFromPreview(R.id.dd_rl_rect);
        Intent progressIntent = shadowOf(preview).peekNextStartedActivityForResult().intent;
        // The server is stopped after the dialog is finished but before the loading screen runs,
        // so only the loading screen's own calls fail.
        WalliServer.stop();
        Activity progress = runProgress(preview);
        shadowOf(preview).receiveResult(progressIntent, Activity.RESULT_CANCELED, shadowOf(progress).getResultIntent());
        View failure = dialog(preview, DownloadDialogFailure.TAG);
        assertEquals(preview.getString(R.string.unsuccessful),
                ((TextView) failure.findViewById(R.id.failed_download_error)).getText().toString());
    }

    // ---- helpers ----

    private void grantStorage() {
        // Granted on the application's shadow, so every activity built afterwards sees the
        // permission as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private FragmentActivity openPreview() throws Exception {
        // The intent is built the way the home screen builds it; setup() runs create, start and
        // resume.
        FragmentActivity preview = Robolectric.buildActivity(WallpaperPreviewActivity.class,
                MainActivity.createArtworkIntent(RuntimeEnvironment.getApplication(), artwork)).setup().get();
        idle(() -> preview.findViewById(R.id.btnPreviewDownload) != null);
        return preview;
    }

    /** Taps download in the preview, agrees to the notice, picks the type and taps download. */
    private FragmentActivity downloadFromPreview(int type) throws Exception {
        FragmentActivity preview = openPreview();
        click(preview.findViewById(R.id.btnPreviewDownload));
        View dialog = dialog(preview, DownloadDialog.TAG);
        click(dialog.findViewById(R.id.fb_btn_i_agree));
        // type is the view id of one type option in the dialog, such as dd_rl_rect.
        click(dialog.findViewById(type));
        click(dialog.findViewById(R.id.dd_btn_download));
        return preview;
    }

    /** Starts the download screen the preview asked for and runs it until it closes. */
    private Activity runProgress(FragmentActivity preview) throws Exception {
        Activity progress = startNext(preview);
        // The loading screen finishes itself when it is done, whether it succeeds or fails.
        idle(progress::isFinishing);
        return progress;
    }

    private static Activity startNext(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // The class is loaded by the component's name; asSubclass throws if that class is not an
        // Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    private static void click(View view) throws Exception {
        view.performClick();
        // Work the click posted to the main looper runs before the caller inspects the result.
        idle(() -> true);
    }

    private static View dialog(FragmentActivity activity, String tag) throws Exception {
        idle(() -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment can exist before its dialog is created or shown, so all three
            // conditions are polled.
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        // The decor view is returned so that findViewById searches the dialog's own contents.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
    }

    private File file(String type) {
        // Resolves the path the app writes to for this artwork's title, id and type.
        return AppUtils.getArtworkFile(artwork.getTitle(), artwork.getId().toString(), type);
    }

    private byte[] served(String type) throws Exception {
        // The test asks the API for the original-quality link of the given type and fetches the
        // bytes from that URL. These are the same bytes the app should have saved.
        URL url = new URL(WalliApiClient.getService().getImageDownloadLink(artwork.getId(), "original", type, "en")
                .execute().body().getImage());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = url.openStream()) {
            byte[] b = new byte[4096];
            // The stream is copied in 4096-byte chunks until read returns -1.
            for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    private static void idle(Callable<Boolean> condition) throws Exception {
        TestSupport.idleUntil(() -> {
            // Each poll advances the clock by 100 ms so that delayed posts run, then checks the
            // condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /**
     * A depth-first search that returns the first RecyclerView found in view order, or null if
     * there is none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) view).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static boolean hasText(Activity activity, int text) {
        return hasText(activity.getWindow().getDecorView(), activity.getString(text));
    }

    /**
     * The whole text must equal the wanted string exactly; a partial match does not count.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
