/*
 * Robolectric tests of the signed-in user's profile and its follow-on screens: liked works,
 * settings, avatar upload from the gallery and the camera, profile edits, password change,
 * download history and cover image. Each test runs against the local test server, which `setUp`
 * starts and signs into. Results are checked straight on the server through the API client
 * (`profile`, `login`, `WalliServer.likes`) rather than only on screen. Navigation helpers chain:
 * `openProfile` is the base for `openSettings` and `openCoverChooser`, and `next`/`started` turn a
 * click into the activity built from the latest started intent. `click` idles the main looper
 * after each click, and `clickUntilSnack` repeats clicks until `snacks`, a walk of the view tree,
 * finds the expected message.
 */
package com.weltemex.walli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.base.ProfileArtworkAdapter;
import com.weltemex.walli.mvp.change_password.ChangePasswordActivity;
import com.weltemex.walli.mvp.choose_cover_image.ChooseUserCoverActivity;
import com.weltemex.walli.mvp.choose_cover_image.FragmentLikesHistoryTab;
import com.weltemex.walli.mvp.edit_profile.EditProfileActivity;
import com.weltemex.walli.mvp.history.HistoryActivity;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.options.OptionsActivity;
import com.weltemex.walli.mvp.widget.TakePictureDialogFragment;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.WalliApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import walli.server.WalliServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile, settings, avatar, edit profile, change password and cover image (jobs J29-J34). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The same account is used for sign-in, for the likes looked up on the server and for the
     * password checks.
     */
    private static final String EMAIL = "user@walli.test";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn(EMAIL, "secret1");
    }

    /** J29: the drawer's profile entry shows the header and the works the server holds as liked. */
    @Test
    public void profileShowsLikedWorks() throws Exception {
        MainActivity main = openProfile();
        ProfileArtworkAdapter adapter = (ProfileArtworkAdapter) list(main).getAdapter();
        // The seeded account holds two liked works, and the grid lists them in the order the
        // server's likes list does.
        assertEquals(2, adapter.getItemCount());
        assertEquals(WalliServer.likes(EMAIL).get(0), adapter.getArtwork(0).getId());
    }

    /** J30: the profile's edit menu opens the settings, with the account items of a signed-in user. */
    @Test
    public void settingsShowAccountItems() throws Exception {
        OptionsActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvEditProfile).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvChangePassword).getVisibility());
        // The avatar caption is set once the profile loads in the background, so it is awaited
        // rather than read at once.
        TestSupport.idleUntil(() -> settings.getString(R.string.tap_to_edit_photo).equals(text(settings, R.id.avatar_text)));
    }

    /** J31: a photo picked from the gallery is uploaded as the avatar. */
    @Test
    public void avatarFromGalleryIsUploaded() throws Exception {
        final OptionsActivity settings = openSettings();
        // Captured from the server before the upload, so the first wait can tell that the avatar
        // changed.
        String before = profile().getAvatarURL();
        click(photoChooser(settings).findViewById(R.id.btn_open_gallery));
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries a file `Uri` of an 8×8 PNG that the activity then uploads.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(smallImage(settings))));
        TestSupport.idleUntil(() -> !profile().getAvatarURL().equals(before));
        // After the upload, the app's stored profile must end up with the same avatar URL as the
        // server.
        TestSupport.idleUntil(() -> profile().getAvatarURL().equals(AppPreferences.loadProfile(settings).getAvatarURL()));
    }

    /** J31: a photo taken with the camera, written to the FileProvider address the app gives it, is uploaded as the avatar. */
    @Test
    public void avatarFromCameraIsUploaded() throws Exception {
        final OptionsActivity settings = openSettings();
        String before = profile().getAvatarURL();
        click(photoChooser(settings).findViewById(R.id.btn_open_camera));
        Intent capture = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // `EXTRA_OUTPUT` is where the app expects the photo; the test writes an 8×8 JPEG there
        // itself and returns an empty result intent, since the picture is already at that address.
        OutputStream out = settings.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        shadowOf(settings).receiveResult(capture, Activity.RESULT_OK, new Intent());
        TestSupport.idleUntil(() -> !profile().getAvatarURL().equals(before));
        TestSupport.idleUntil(() -> profile().getAvatarURL().equals(AppPreferences.loadProfile(settings).getAvatarURL()));
    }

    /** "Edit photo": the dialog that offers the gallery and the camera. */
    private static Dialog photoChooser(OptionsActivity settings) throws Exception {
        click(settings.findViewById(R.id.tvEditPhoto));
        // The dialog fragment is added asynchronously, so its tag is polled before the dialog is
        // read.
        TestSupport.idleUntil(() -> settings.getSupportFragmentManager().findFragmentByTag(TakePictureDialogFragment.TAG) != null);
        return ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(TakePictureDialogFragment.TAG)).getDialog();
    }

    /** J32: a too-short user name is refused; a valid edit is saved on the server. */
    @Test
    public void editProfileSavesOnServer() throws Exception {
        final EditProfileActivity edit = (EditProfileActivity) next(openSettings(), R.id.tvEditProfile);
        ((EditText) edit.findViewById(R.id.profile_username)).setText("abc");
        // A three-letter user name is rejected on the device; the server's nickname keeps its seed
        // value, proving nothing was sent.
        clickUntilSnack(edit, R.id.profile_edit_save, edit.getString(R.string.user_name_length_error));
        assertEquals("reader", profile().getNickname());
        ((EditText) edit.findViewById(R.id.profile_username)).setText("samreed");
        ((EditText) edit.findViewById(R.id.profile_first_name)).setText("Samuel");
        click(edit.findViewById(R.id.profile_edit_save));
        // Saving is asynchronous; the stored profile gets the new nickname once the server has
        // answered.
        TestSupport.idleUntil(() -> "samreed".equals(AppPreferences.loadProfile(edit).getNickname()));
        assertEquals("samreed", profile().getNickname());
        assertEquals("Samuel", profile().getFirstName());
    }

    /** J33: a mismatch is refused; the new password is then the one that signs in. */
    @Test
    public void changePasswordSignsInWithNewOne() throws Exception {
        final ChangePasswordActivity change = (ChangePasswordActivity) next(openSettings(), R.id.tvChangePassword);
        fill(change, "secret1", "secret22", "secret23");
        // New and confirmation passwords differ, so the app refuses before calling the server.
        clickUntilSnack(change, R.id.profile_edit_save, change.getString(R.string.error_passwords_dont_match));
        fill(change, "secret1", "secret22", "secret22");
        click(change.findViewById(R.id.profile_edit_save));
        // The activity closes only after a successful change; the two logins then prove the server
        // now accepts only the new password.
        TestSupport.idleUntil(change::isFinishing);
        assertFalse(login("secret1"));
        assertTrue(login("secret22"));
    }

    /** J34: the profile menu's cover chooser; a liked work tapped there becomes the cover on the server. */
    @Test
    public void coverFromLikedWork() throws Exception {
        ChooseUserCoverActivity cover = openCoverChooser();
        click(layout(likesTab(cover)).findViewHolderForAdapterPosition(0).itemView);
        TestSupport.idleUntil(cover::isFinishing);
        // The work tapped first in the likes tab is 101, and the cover must be the same preview
        // link the API gives for it.
        String preview = WalliApiClient.getService().getImageDownloadLink(101L, "preview", null, "en").execute().body().getImage();
        assertEquals(preview, profile().getCoverImage());
    }

    /** J34: with the server gone, a tapped liked work closes the progress and tells of the failure. */
    @Test
    public void coverFailureClosesProgress() throws Exception {
        ChooseUserCoverActivity cover = openCoverChooser();
        // The server is stopped only after the chooser has loaded its likes, so the rows exist but
        // the cover request fails.
        WalliServer.stop();
        click(layout(likesTab(cover)).findViewHolderForAdapterPosition(0).itemView);
        // The latest dialog is the progress shown for the request; it must close on failure before
        // the error snackbar is checked.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(snacks(cover.getWindow().getDecorView(), new ArrayList<>()).contains(cover.getString(R.string.error_try_again)));
    }

    /** J30: with the server gone, the settings' profile load tells of the failure. */
    @Test
    public void settingsTellOfAnUnreachableServer() throws Exception {
        // The server is stopped before the screen is built, so its first profile load fails.
        WalliServer.stop();
        OptionsActivity settings = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        TestSupport.idleUntil(() -> snacks(settings.getWindow().getDecorView(), new ArrayList<>()).contains(settings.getString(R.string.error_try_again)));
    }

    /** J32: opened before any profile is stored, a valid edit is saved on the server. */
    @Test
    public void editProfileSavesWithoutAStoredProfile() throws Exception {
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.profile_first_name)).setText("Sam");
        ((EditText) edit.findViewById(R.id.profile_last_name)).setText("Reed");
        ((EditText) edit.findViewById(R.id.profile_username)).setText("samreed");
        click(edit.findViewById(R.id.profile_edit_save));
        // With no stored profile at the start, a non-null one appears only after the save
        // succeeds.
        TestSupport.idleUntil(() -> AppPreferences.loadProfile(edit) != null);
        assertEquals("samreed", profile().getNickname());
    }

    /** J29 header: the history link lists the server's downloads. */
    @Test
    public void headerHistoryListsDownloads() throws Exception {
        // One download is recorded through the API before the profile opens, so the history must
        // list exactly that work.
        WalliApiClient.getService().addToDownload(102L, "en").execute();
        MainActivity main = openProfile();
        // Position 0 of the profile list holds the header with the history link.
        View header = layout(list(main)).findViewHolderForAdapterPosition(0).itemView;
        final HistoryActivity history = (HistoryActivity) next(main, header.findViewById(R.id.profile_history));
        TestSupport.idleUntil(() -> ((RecyclerView) history.findViewById(R.id.rvArtistPublicProfile)).getAdapter().getItemCount() > 0);
        ProfileArtworkAdapter adapter = (ProfileArtworkAdapter) ((RecyclerView) history.findViewById(R.id.rvArtistPublicProfile)).getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals(Long.valueOf(102), adapter.getArtwork(0).getId());
    }

    /** J29: a work unliked in its preview leaves the grid, and the work above it stays. */
    @Test
    public void unlikedWorkLeavesTheGrid() throws Exception {
        // A third liked work is added, so the grid shows three entries once loaded.
        WalliApiClient.getService().likeImage(106L, "en").execute();
        MainActivity main = openProfile();
        TestSupport.idleUntil(() -> list(main).getAdapter().getItemCount() == 3 && TestSupport.settled());
        RecyclerView grid = layout(list(main));
        assertEquals(Long.valueOf(101), ((ProfileArtworkAdapter) grid.getAdapter()).getArtwork(1).getId());
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        // Tapping a work opens its preview as a fragment tagged "artwork"; `settled` keeps the
        // grid's reload from running after the holders are captured.
        TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("artwork") != null && TestSupport.settled());
        View preview = main.getSupportFragmentManager().findFragmentByTag("artwork").getView();
        // the grid under the preview, as the tab's reload on opening it left it
        View kept = layout(grid).findViewHolderForAdapterPosition(1).itemView;
        View unliked = grid.findViewHolderForAdapterPosition(2).itemView;
        // The heart in the preview unlikes the tapped work, which the wait confirms on the server
        // as work 101.
        click(layout((RecyclerView) preview.findViewById(R.id.rvArtistArtworks)).findViewById(R.id.ivPreviewHeart));
        TestSupport.idleUntil(() -> !WalliServer.likes(EMAIL).contains(101L));
        // A fresh layout applies the adapter's removal to the child views before their positions
        // are read.
        layout(grid);
        assertEquals(1, grid.getChildAdapterPosition(kept));
        // The holder of the unliked work is detached, so it has no adapter position, while the one
        // above keeps position 1.
        assertEquals(RecyclerView.NO_POSITION, grid.getChildAdapterPosition(unliked));
    }

    /** J30: a guest's settings hide the account items, and the photo entry opens the app's permission settings. */
    @Test
    public void guestSettingsHideAccount() throws Exception {
        // Marks the app user as a guest before the settings screen is built.
        AppPreferences.setUserSilent(RuntimeEnvironment.getApplication(), true);
        OptionsActivity settings = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.tvEditProfile).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.etLogout).getVisibility());
        assertEquals(settings.getString(R.string.signin), text(settings, R.id.avatar_text));
        click(settings.findViewById(R.id.tvEditPhoto));
        // For a guest, the photo entry opens the app's system settings page instead of the photo
        // chooser.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }

    /** J32 checks: empty names, a name taken on the server, whitespace typed in the user name, offline. */
    @Test
    public void editProfileRules() throws Exception {
        EditProfileActivity edit = (EditProfileActivity) next(openSettings(), R.id.tvEditProfile);
        EditText user = (EditText) edit.findViewById(R.id.profile_username);
        EditText first = (EditText) edit.findViewById(R.id.profile_first_name);
        first.setText("");
        // Each rule is checked by its own snackbar; the later fields are filled before the next
        // check, so only one rule fails at a time.
        clickUntilSnack(edit, R.id.profile_edit_save, edit.getString(R.string.fist_name_length_error));
        first.setText("Sam");
        ((EditText) edit.findViewById(R.id.profile_last_name)).setText("");
        clickUntilSnack(edit, R.id.profile_edit_save, edit.getString(R.string.last_name_length_error));
        ((EditText) edit.findViewById(R.id.profile_last_name)).setText("Reed");
        user.setText("mira");
        // This user name already exists on the server, so the refusal comes from the server's
        // answer.
        clickUntilSnack(edit, R.id.profile_edit_save, edit.getString(R.string.nick_name_exist));
        user.setText("sam reed");
        // A space typed into the user name field is replaced by an underscore as it is entered.
        assertEquals("sam_reed", user.getText().toString());
        user.setText("samreed");
        // With no active network, the app refuses before calling the server.
        shadowOf((ConnectivityManager) edit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickUntilSnack(edit, R.id.profile_edit_save, edit.getString(R.string.error_no_internet_connection));
        // None of the refused saves reached the server, so the seed nickname is unchanged.
        assertEquals("reader", profile().getNickname());
    }

    /** J33 checks: an empty field, a short new password, and a wrong current one (refused by the server). */
    @Test
    public void changePasswordRules() throws Exception {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        fill(change, "secret1", "", "");
        // Empty new and confirmation fields are refused before any length check.
        clickUntilSnack(change, R.id.profile_edit_save, change.getString(R.string.error_enter_all_fields));
        fill(change, "secret1", "abc", "abc");
        clickUntilSnack(change, R.id.profile_edit_save, change.getString(R.string.password_length_error));
        fill(change, "wrong1", "secret22", "secret22");
        // The current password is checked by the server; the screen stays open and the old
        // password still signs in.
        clickUntilSnack(change, R.id.profile_edit_save, change.getString(R.string.current_password_not_correct));
        assertFalse(change.isFinishing());
        assertTrue(login("secret1"));
    }

    private MainActivity openProfile() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Startup loads must finish before the profile entry is clicked, or they could race with
        // the tab's load.
        TestSupport.idleUntil(TestSupport::settled);
        click(main.findViewById(R.id.nav_profile));
        // More than one item is required before the profile counts as loaded.
        TestSupport.idleUntil(() -> list(main) != null && list(main).getAdapter().getItemCount() > 1);
        return main;
    }

    /** The profile menu's cover chooser, once its likes tab has the user's liked works. */
    private ChooseUserCoverActivity openCoverChooser() throws Exception {
        MainActivity main = openProfile();
        shadowOf(main).clickMenuItem(R.id.menu_choose_cover);
        final ChooseUserCoverActivity cover = (ChooseUserCoverActivity) started(main);
        TestSupport.idleUntil(() -> likesTab(cover).getAdapter().getItemCount() > 0);
        return cover;
    }

    private OptionsActivity openSettings() throws Exception {
        MainActivity main = openProfile();
        shadowOf(main).clickMenuItem(R.id.menu_edit_profile);
        final OptionsActivity settings = (OptionsActivity) started(main);
        // The settings screen loads the profile in the background; callers need it stored before
        // they act.
        TestSupport.idleUntil(() -> AppPreferences.loadProfile(settings) != null);
        return settings;
    }

    private static Activity next(Activity from, int viewId) throws Exception {
        return next(from, from.findViewById(viewId));
    }

    private static Activity next(Activity from, View view) throws Exception {
        click(view);
        return started(from);
    }

    /**
     * Builds the activity named by the latest started intent; with no started activity the intent
     * is null and the call fails.
     */
    private static Activity started(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * Null until the profile-likes fragment and its view exist, so waits can poll this without
     * failing.
     */
    private static RecyclerView list(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.profile_like_tab));
        return tab == null || tab.getView() == null ? null : (RecyclerView) tab.getView().findViewById(R.id.rvArtistPublicProfile);
    }

    /**
     * Returns the list of the first likes/history tab fragment found, or null if there is none
     * yet.
     */
    private static RecyclerView likesTab(ChooseUserCoverActivity cover) {
        for (Fragment f : cover.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentLikesHistoryTab) {
                return (RecyclerView) f.getView().findViewById(R.id.rvArtistPublicProfile);
            }
        }
        return null;
    }

    /**
     * Gives the list a full-screen size, so view holders are created and
     * `findViewHolderForAdapterPosition` can return them.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills the current, new and confirmation password fields, in that order.
     */
    private static void fill(Activity a, String old, String fresh, String confirm) {
        ((EditText) a.findViewById(R.id.old_password)).setText(old);
        ((EditText) a.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) a.findViewById(R.id.confirm_password)).setText(confirm);
    }

    /** Clicks until the snackbar with the text shows (the app shows at most one snackbar in two seconds). */
    private static void clickUntilSnack(final Activity a, final int id, final String message) throws Exception {
        TestSupport.idleUntil(() -> {
            click(a.findViewById(id));
            // Each round clicks again and rescans the whole window, because a click inside the
            // two-second gap shows no new snackbar.
            return snacks(a.getWindow().getDecorView(), new ArrayList<>()).contains(message);
        });
    }

    /** Clicks and runs the main looper, where ButterKnife's click listeners take clicks again. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk that adds the text of every view with the snackbar text id to `texts` and
     * returns that same list; callers pass a fresh list.
     */
    private static List<String> snacks(View view, List<String> texts) {
        if (view.getId() == R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                snacks(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    private static Profile profile() throws Exception {
        // Reads the current profile from the server, independent of the copy the app stores.
        return WalliApiClient.getService().getUserProfile("en").execute().body();
    }

    private static boolean login(String password) throws Exception {
        // True only when the server accepts this password for the test account.
        return WalliApiClient.getService().login(EMAIL, password, false, null, "en").execute().isSuccessful();
    }

    private static File smallImage(Activity activity) throws Exception {
        // Writes an 8×8 PNG to a fixed name in the cache, replacing any earlier file, for use as
        // the gallery result.
        File file = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
