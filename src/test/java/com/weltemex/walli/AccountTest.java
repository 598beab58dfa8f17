/*
 * Robolectric tests that drive the account screens end to end against a local WalliServer, which
 * TestSupport starts before each test. The helpers walk from the welcome screen through the
 * authentication intro, type into fields, tap, and wait on the main looper for snackbars, dialog
 * fragments or a finishing activity. The tests cover e-mail and social sign-up and sign-in, guest
 * data merging, password reset, the guest screen's error and retry paths, and log-out. State is
 * shared through the WalliApp singleton, AppPreferences and ArtworkRepository, so each test checks
 * results there, or against the server through WalliApiClient.
 */
package com.weltemex.walli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.forgotten_password.ForgottenPasswordActivity;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.intro.AuthenticationIntroActivity;
import com.weltemex.walli.mvp.intro.WellcomeIntroActivity;
import com.weltemex.walli.mvp.options.OptionsActivity;
import com.weltemex.walli.mvp.signin.SigninActivity;
import com.weltemex.walli.mvp.signin.SilentSignInActivity;
import com.weltemex.walli.mvp.signup.SignupActivity;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.WalliApiClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import walli.server.WalliServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private WalliApp app;

    @Before
    public void setUp() throws Exception {
        // Runs before every test because several tests call WalliServer.stop() to force failures.
        // logOutWhenTheServerNoLongerKnowsTheToken expects that a fresh startServer no longer
        // accepts a token issued before it.
        TestSupport.startServer();
        app = WalliApp.getInstance();
        // Clearing both social test accounts keeps one test's account from reaching the next. With
        // no Facebook account, a Facebook tap signs nobody in, as socialSignIn checks.
        LoginManager.setTestAccount(null);
        GoogleSignInApi.setTestAccount(null);
    }

    /** Builds the activity that the given one started last, with the app's own intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next start, and the class check fails fast on a wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle through resume, so views and click handlers exist before the
        // test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher, then "Sign in", then the sign-in or sign-up button of the authentication intro. */
    private static <T extends Activity> T fromStart(int authButton, Class<T> type) {
        WellcomeIntroActivity welcome = Robolectric.buildActivity(WellcomeIntroActivity.class).setup().get();
        welcome.findViewById(R.id.btn_intro_sign_in).performClick();
        AuthenticationIntroActivity auth = next(welcome, AuthenticationIntroActivity.class);
        auth.findViewById(authButton).performClick();
        return next(auth, type);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the middle of the view through the window, so that a view lying on top of it takes the touch. */
    private static void tap(Activity a, View v) {
        // Centre in window coordinates: a view at (100, 200) that is 80 by 40 is tapped at (140,
        // 220). The decor view then hit-tests from the top of the hierarchy.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets the two-second guards pass: against repeated taps (clock of the looper) and snackbars (wall clock). */
    private static void pause() throws Exception {
        // Moves the looper clock three seconds, past the two-second repeat-tap guard. The snackbar
        // guard reads the wall clock instead, so its static timestamp is reset to 0 by reflection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Field shown = SnackbarHelper.class.getDeclaredField("lastShownTime");
        shown.setAccessible(true);
        shown.set(null, 0L);
    }

    private static String snackbar(Activity a) throws Exception {
        // Waits until a snackbar exists in this activity, then reads the text it shows.
        TestSupport.idleUntil(() -> a.findViewById(R.id.snackbar_text) != null);
        return ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString();
    }

    private static Dialog dialog(FragmentActivity a, String tag) throws Exception {
        // Dialogs are looked up by fragment tag, so a wrong tag makes idleUntil wait instead of
        // returning a different dialog.
        TestSupport.idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Returns straight after the click; callers wait for the dialog, snackbar or finish they
     * expect.
     */
    private static SigninActivity signInWith(String email, String password) {
        SigninActivity signin = fromStart(R.id.btn_auth_sign_in, SigninActivity.class);
        type(signin, R.id.etv_user_email, email);
        type(signin, R.id.etv_user_password, password);
        signin.findViewById(R.id.btn_signin).performClick();
        return signin;
    }

    @Test
    public void signUpByEmail() throws Exception {
        // The form has two steps: the first click sends only the e-mail, and the password field
        // exists only once that check passes.
        SignupActivity signup = fromStart(R.id.btn_auth_sign_up, SignupActivity.class);
        type(signup, R.id.etv_sign_up_email, "new@walli.test");
        signup.findViewById(R.id.btn_signup).performClick();
        TestSupport.idleUntil(() -> signup.findViewById(R.id.etv_signup_password) != null);
        type(signup, R.id.etv_signup_first_name, "New");
        type(signup, R.id.etv_signup_last_name, "User");
        // A typed space comes out as "_", so "new bie" reads "new_bie"; "newbie" then replaces it.
        type(signup, R.id.etv_signup_username, "new bie");
        assertEquals("new_bie", ((EditText) signup.findViewById(R.id.etv_signup_username)).getText().toString());
        type(signup, R.id.etv_signup_username, "newbie");
        type(signup, R.id.etv_signup_password, "pass123");
        signup.findViewById(R.id.btn_signup).performClick();
        TestSupport.idleUntil(signup::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        assertTrue(app.isLoggedIn());
        assertFalse(AppPreferences.isUserSilent(app));
        // Logging in through the API with the new credentials proves that the server stored the
        // account, not just the app's token.
        assertNotNull(WalliApiClient.getService().login("new@walli.test", "pass123", false, null, "en").execute().body());
    }

    @Test
    public void signUpRefusesAnExistingEmail() throws Exception {
        SignupActivity signup = fromStart(R.id.btn_auth_sign_up, SignupActivity.class);
        type(signup, R.id.etv_sign_up_email, "user@walli.test");
        signup.findViewById(R.id.btn_signup).performClick();
        assertEquals("There is already an account with this e-mail",
                text(dialog(signup, "ErrorDialogWitOkayButton"), R.id.auth_error_dialog_tv_paragraph));
        // The password field was never added, so the form stayed on its first step after the
        // refusal.
        assertNull(signup.findViewById(R.id.etv_signup_password));

        GoogleSignInApi.setTestAccount(new GoogleSignInAccount("g3", "user@walli.test", "Sam Reed", Uri.EMPTY));
        SignupActivity google = fromStart(R.id.btn_auth_sign_up, SignupActivity.class);
        google.findViewById(R.id.google_plus_signup).performClick();
        // Feeds RESULT_OK with no data back to the activity, as if the Google chooser had
        // returned; the test account supplies the e-mail that is already taken.
        shadowOf(google).receiveResult(shadowOf(google).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("There is already an account with this Google e-mail",
                text(dialog(google, "ErrorDialogWitOkayButton"), R.id.auth_error_dialog_tv_paragraph));
        assertNull(google.findViewById(R.id.etv_signup_first_name));
    }

    @Test
    public void signInByEmail() throws Exception {
        // A known e-mail with a wrong password gives the titled error dialog and leaves the app
        // signed out.
        SigninActivity wrong = signInWith("user@walli.test", "wrong1");
        Dialog d = dialog(wrong, "ErrorDialogWithTitle");
        assertEquals(wrong.getString(R.string.signin_password_or_account_is_not_correct_title), text(d, R.id.ed_tv_title));
        assertFalse(app.isLoggedIn());

        SigninActivity right = signInWith("user@walli.test", "secret1");
        TestSupport.idleUntil(right::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());
        assertTrue(app.isLoggedIn());
    }

    @Test
    public void signInChecksFieldsAccountAndServer() throws Exception {
        // Clears the snackbar guard that an earlier test may have left set, so the first snackbar
        // here is shown.
        pause();
        SigninActivity signin = signInWith("", "secret1");
        assertEquals(signin.getString(R.string.error_empty_fields), snackbar(signin));
        pause();
        type(signin, R.id.etv_user_email, "user.walli.test");
        signin.findViewById(R.id.btn_signin).performClick();
        assertEquals(signin.getString(R.string.error_valid_email), snackbar(signin));
        // No pause is needed here because an unknown e-mail is answered with a dialog, not a
        // snackbar.
        type(signin, R.id.etv_user_email, "nobody@walli.test");
        signin.findViewById(R.id.btn_signin).performClick();
        assertEquals(signin.getString(R.string.err_dialog_email_not_exist_title),
                text(dialog(signin, "ErrorDialogWithTitle"), R.id.ed_tv_title));
        pause();
        // With the server down, the same click now fails in transport and gives the try-again
        // snackbar.
        WalliServer.stop();
        signin.findViewById(R.id.btn_signin).performClick();
        assertEquals(signin.getString(R.string.error_try_again), snackbar(signin));
    }

    @Test
    public void signInMergesTheGuestsLikes() throws Exception {
        // Sets up a guest: a sign-up with only a device id, the silent flag, and artwork 101 liked
        // both on the server and in the local repository.
        app.setToken(WalliApiClient.getService().signup(null, null, null, null, null, false, "device1", "en").execute().body());
        AppPreferences.setUserSilent(app, true);
        WalliApiClient.getService().likeImage(101L, "en").execute();
        ArtworkRepository.getInstance().saveArtwork(new Artwork(101L));
        ArtworkRepository.getInstance().setLiked(101L, true);

        SigninActivity signin = signInWith("user@walli.test", "secret1");
        // Choosing merge moves the guest's likes to the account; the server's likes for that user
        // must then hold 101.
        dialog(signin, "MergeDataDialogFragment").findViewById(R.id.btn_merge).performClick();
        TestSupport.idleUntil(signin::isFinishing);
        assertTrue(WalliServer.likes("user@walli.test").contains(101L));
    }

    @Test
    public void socialSignIn() throws Exception {
        // With no Facebook test account the login behaves as cancelled, so idling the looper
        // leaves the user signed out.
        SigninActivity cancelled = fromStart(R.id.btn_auth_sign_in, SigninActivity.class);
        cancelled.findViewById(R.id.facebook_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isLoggedIn());

        // The Facebook user must exist on the server with id "fb1" before the test account with
        // that id signs in.
        WalliApiClient.getService().facebookSignup("fb@walli.test", "fb1", "F", "B", "fbuser", null, "en").execute();
        LoginManager.setTestAccount(new JSONObject().put("id", "fb1").put("email", "fb@walli.test"));
        SigninActivity facebook = fromStart(R.id.btn_auth_sign_in, SigninActivity.class);
        facebook.findViewById(R.id.facebook_login).performClick();
        TestSupport.idleUntil(facebook::isFinishing);
        assertTrue(app.isLoggedIn());

        // Drops the token so the Google half starts signed out.
        app.setToken(null);
        WalliApiClient.getService().googlePlusSignup("g@walli.test", "g1", "G", "P", "guser", null, "en").execute();
        GoogleSignInApi.setTestAccount(new GoogleSignInAccount("g1", "g@walli.test", "G P", Uri.EMPTY));
        SigninActivity google = fromStart(R.id.btn_auth_sign_in, SigninActivity.class);
        google.findViewById(R.id.google_plus_login).performClick();
        Intent chooser = shadowOf(google).getNextStartedActivityForResult().intent;
        shadowOf(google).receiveResult(chooser, Activity.RESULT_OK, null);
        TestSupport.idleUntil(google::isFinishing);
        assertTrue(app.isLoggedIn());
        // Google sign-in stores the account id as the social id.
        assertEquals("g1", AppPreferences.getSocialId(app));
    }

    /** Facebook tapped and cancelled, then Google on the same screen: the Google account signs in. */
    @Test
    public void googleSignInAfterCancelledFacebook() throws Exception {
        WalliApiClient.getService().googlePlusSignup("g@walli.test", "g1", "G", "P", "guser", null, "en").execute();
        GoogleSignInApi.setTestAccount(new GoogleSignInAccount("g1", "g@walli.test", "G P", Uri.EMPTY));
        SigninActivity signin = fromStart(R.id.btn_auth_sign_in, SigninActivity.class);
        signin.findViewById(R.id.facebook_login).performClick();
        // Without the pause, the repeat-tap guard would swallow the Google tap that follows the
        // Facebook one.
        pause();
        signin.findViewById(R.id.google_plus_login).performClick();
        Intent chooser = shadowOf(signin).getNextStartedActivityForResult().intent;
        shadowOf(signin).receiveResult(chooser, Activity.RESULT_OK, null);
        TestSupport.idleUntil(signin::isFinishing);
        assertTrue(app.isLoggedIn());
    }

    /** A guest's drawer, "Log in" with e-mail, back home: the drawer shows the artist and what her profile decides. */
    @Test
    public void drawerShowsTheSignedInUser() throws Exception {
        // Guest path: the silent sign-in finishes and starts MainActivity, which is built from
        // that very intent.
        WellcomeIntroActivity welcome = Robolectric.buildActivity(WellcomeIntroActivity.class).setup().get();
        welcome.findViewById(R.id.btn_intro_guest).performClick();
        SilentSignInActivity silent = next(welcome, SilentSignInActivity.class);
        TestSupport.idleUntil(silent::isFinishing);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(silent).getNextStartedActivity()).setup();
        // Waits until the guest's profile is saved, so the later drawer check can tell it apart
        // from Mira's.
        TestSupport.idleUntil(() -> AppPreferences.loadProfile(app) != null); // the guest's own profile
        // Empties the application's queue of started activities by taking each intent off it.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        home.get().findViewById(R.id.login_btn).performClick();
        AuthenticationIntroActivity auth = next(home.get(), AuthenticationIntroActivity.class);
        auth.findViewById(R.id.btn_auth_sign_in).performClick();
        // The intro starts sign-in for a result; the sign-in screen is built from that intent, and
        // its result code is later handed back so the intro finishes.
        Intent signinIntent = shadowOf(auth).getNextStartedActivityForResult().intent;
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, signinIntent).setup().get();
        type(signin, R.id.etv_user_email, "mira@walli.test");
        type(signin, R.id.etv_user_password, "artist1");
        signin.findViewById(R.id.btn_signin).performClick();
        TestSupport.idleUntil(signin::isFinishing);
        shadowOf(auth).receiveResult(signinIntent, shadowOf(signin).getResultCode(), null);
        assertTrue(auth.isFinishing());

        // Cycling home through pause, stop, start and resume makes it refresh the drawer for the
        // user now signed in.
        home.pause().stop().start().resume();
        TextView name = home.get().findViewById(R.id.nav_tv_name);
        TestSupport.idleUntil(() -> "Mira Lund".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.stub_logged_user_header).getVisibility());
        assertEquals("mira", ((TextView) home.get().findViewById(R.id.nav_tv_user_name)).getText().toString());
        assertEquals(View.GONE, home.get().findViewById(R.id.nav_join_artists).getVisibility());
        // the drawer read its preference, off on a first start, before the remote settings came
        assertEquals(View.GONE, home.get().findViewById(R.id.nav_win_art).getVisibility());
    }

    @Test
    public void socialSignUp() throws Exception {
        GoogleSignInApi.setTestAccount(new GoogleSignInAccount("g2", "ann@walli.test", "Ann Lee", Uri.EMPTY));
        SignupActivity signup = fromStart(R.id.btn_auth_sign_up, SignupActivity.class);
        signup.findViewById(R.id.google_plus_signup).performClick();
        Intent chooser = shadowOf(signup).getNextStartedActivityForResult().intent;
        shadowOf(signup).receiveResult(chooser, Activity.RESULT_OK, null);
        TestSupport.idleUntil(() -> signup.findViewById(R.id.etv_signup_first_name) != null);
        // The first name comes from the Google display name "Ann Lee"; a social sign-up hides the
        // password field.
        assertEquals("Ann", ((EditText) signup.findViewById(R.id.etv_signup_first_name)).getText().toString());
        assertEquals(View.GONE, signup.findViewById(R.id.etv_signup_password).getVisibility());
        type(signup, R.id.etv_signup_username, "ann");
        // Idles first so the username change is handled, then taps through the window rather than
        // calling performClick.
        shadowOf(Looper.getMainLooper()).idle();
        tap(signup, signup.findViewById(R.id.btn_signup));
        TestSupport.idleUntil(signup::isFinishing);
        assertTrue(app.isLoggedIn());
        // A Google login with id "g2" returning a token shows that the account was created.
        assertNotNull(WalliApiClient.getService().googlePlusLogin("g2", "en").execute().body());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        SigninActivity signin = fromStart(R.id.btn_auth_sign_in, SigninActivity.class);
        signin.findViewById(R.id.forgot_password).performClick();
        ForgottenPasswordActivity reset = next(signin, ForgottenPasswordActivity.class);
        type(reset, R.id.etv_user_email, "user@walli.test");
        pause();
        // The same button is clicked three times: for the e-mail, the code and the new password.
        // Each click is preceded by a pause for the repeat-tap guard.
        reset.findViewById(R.id.btn_reset_password).performClick();
        // Waits both for the server to issue a code and for the button to be enabled again after
        // the request.
        TestSupport.idleUntil(() -> WalliServer.lastResetCode("user@walli.test") != null && reset.findViewById(R.id.btn_reset_password).isEnabled());
        type(reset, R.id.etv_reset_code, WalliServer.lastResetCode("user@walli.test"));
        pause();
        reset.findViewById(R.id.btn_reset_password).performClick();
        TestSupport.idleUntil(() -> reset.findViewById(R.id.btn_reset_password).isEnabled());
        type(reset, R.id.etv_new_password, "newpass1");
        type(reset, R.id.etv_confirm_new_password, "newpass1");
        pause();
        reset.findViewById(R.id.btn_reset_password).performClick();
        // The success dialog's button signs the user in and starts MainActivity.
        dialog(reset, "ResetPasswordSuccessDialogFragment").findViewById(R.id.btn_log_into_the_app).performClick();
        assertTrue(app.isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        // Signing out and back in with "newpass1" proves that the server kept the new password.
        app.setToken(null);
        SigninActivity again = signInWith("user@walli.test", "newpass1");
        TestSupport.idleUntil(again::isFinishing);
        assertTrue(app.isLoggedIn());
    }

    @Test
    public void resetChecksEmailAndCode() throws Exception {
        ForgottenPasswordActivity reset = Robolectric.buildActivity(ForgottenPasswordActivity.class).setup().get();
        type(reset, R.id.etv_user_email, "user.walli.test");
        pause();
        reset.findViewById(R.id.btn_reset_password).performClick();
        assertEquals(reset.getString(R.string.error_valid_email), snackbar(reset));

        type(reset, R.id.etv_user_email, "user@walli.test");
        pause();
        reset.findViewById(R.id.btn_reset_password).performClick();
        TestSupport.idleUntil(() -> reset.findViewById(R.id.etv_reset_code).isShown());
        // "000000" is simply a code other than the one issued; the screen must stay on the code
        // step after the refusal.
        type(reset, R.id.etv_reset_code, "000000");
        pause();
        reset.findViewById(R.id.btn_reset_password).performClick();
        assertEquals("Invalid recovery code", snackbar(reset));
        assertTrue(reset.findViewById(R.id.etv_reset_code).isShown());
    }

    @Test
    public void guestSignInShowsErrorAndRetries() throws Exception {
        // The current network info is kept so it can be restored; a null active network makes the
        // guest screen see no connection.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SilentSignInActivity silent = Robolectric.buildActivity(SilentSignInActivity.class).setup().get();
        pause();
        assertEquals(View.VISIBLE, silent.findViewById(R.id.errorHolder).getVisibility());
        assertEquals(silent.getString(R.string.error_connectivity), ((TextView) silent.findViewById(R.id.issueDetails)).getText().toString());
        // A connectivity error hides the report link, while a server error at the next retry shows
        // it.
        assertEquals(View.GONE, silent.findViewById(R.id.reportProblemLink).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online but with the server stopped, the retry reaches the server error path.
        WalliServer.stop();
        silent.findViewById(R.id.retryConnection).performClick();
        TestSupport.idleUntil(() -> silent.findViewById(R.id.errorHolder).getVisibility() == View.VISIBLE);
        assertEquals(silent.getString(R.string.error_server_error), ((TextView) silent.findViewById(R.id.issueDetails)).getText().toString());
        assertEquals(View.VISIBLE, silent.findViewById(R.id.reportProblemLink).getVisibility());

        // With the server running again, the same retry button completes the guest sign-in.
        TestSupport.startServer();
        silent.findViewById(R.id.retryConnection).performClick();
        TestSupport.idleUntil(silent::isFinishing);
        assertTrue(app.isLoggedIn());
    }

    @Test
    public void logOut() throws Exception {
        TestSupport.signIn("user@walli.test", "secret1");
        // These values are set up front so the checks after log-out can show what is cleared and
        // what survives.
        AppPreferences.setFeedbackFeatureComplete(true, app);
        AppPreferences.setSocialId("g1", app);
        ArtworkRepository.getInstance().saveArtwork(new Artwork(1L));
        ArtworkRepository.getInstance().setLiked(1L, true);

        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.findViewById(R.id.etLogout).performClick();
        AlertDialog d = (AlertDialog) dialog(options, "LogOutDialogFragment");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Token and social id are cleared and likes are gone, but the feedback flag is kept. The
        // welcome screen starts with FLAG_ACTIVITY_CLEAR_TASK.
        assertFalse(app.isLoggedIn());
        assertNull(AppPreferences.loadToken(app));
        assertEquals("", AppPreferences.getSocialId(app));
        assertTrue(AppPreferences.isFeedbackFeatureComplete(app));
        assertTrue(ArtworkRepository.getInstance().getLikedArtworks().isEmpty());
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(WellcomeIntroActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void logOutWhenTheServerNoLongerKnowsTheToken() throws Exception {
        TestSupport.signIn("user@walli.test", "secret1");
        // Restarting the server after sign-in leaves the app holding a token the server rejects.
        // Just opening OptionsActivity then signs the user out and returns to the welcome screen.
        TestSupport.startServer();
        Robolectric.buildActivity(OptionsActivity.class).setup();
        TestSupport.idleUntil(() -> !app.isLoggedIn());
        assertEquals(WellcomeIntroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
