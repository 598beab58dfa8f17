/*
 * Sign-in screen that takes an e-mail and password or a Facebook or Google profile and passes each
 * attempt to SigninPresenterImpl, which checks the input and calls SigninRepository for the
 * network request. Results come back through onLoginSuccess and onLoginError. On success the token
 * is stored, artist subscriptions are reloaded and the screen finishes with RESULT_OK. For e-mail
 * sign-in, a user still flagged silent who has local downloads or likes is first asked whether to
 * merge that data. The answer decides whether the current token is sent as the merge token. The
 * loginMethod field is set on each button tap and picks the error dialog and the analytics label.
 */
package com.weltemex.walli.mvp.signin;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.listeners.LoginView;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.SocialProfileInfo;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.base.SocialLoginFragment;
import com.weltemex.walli.mvp.forgotten_password.ForgottenPasswordActivity;
import com.weltemex.walli.mvp.widget.ErrorDialogWitOkayButton;
import com.weltemex.walli.mvp.widget.ErrorDialogWithTitle;
import com.weltemex.walli.mvp.widget.MergeDataDialogFragment;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.ErrorMessages;

import java.util.LinkedList;
import java.util.List;

public class SigninActivity extends BaseActivity implements LoginView, SocialLoginFragment.SocialLoginCallback, SigninView {

    @BindView(R.id.etv_user_email)
    protected AppCompatEditText mEtvEmail;

    @BindView(R.id.etv_user_password)
    protected AppCompatEditText mEtvPassword;

    @BindView(R.id.btn_signin)
    protected AppCompatButton mButtonSignin;

    /**
     * Created in onCreate with this activity as its view. onStart and onStop switch it active and
     * inactive, so responses that arrive while the screen is stopped never reach it.
     */
    private SigninPresenterImpl presenter;
    private SocialLoginFragment authFragment;
    /**
     * 1 for Facebook, 2 for Google and 3 for e-mail, as set in login. It stays 0 until a sign-in
     * button is tapped, and onLoginError reads it to choose messages.
     */
    private int loginMethod;
    /**
     * Set by finishWithResult so the screen finishes only once, even if more than one callback
     * tries to close it.
     */
    private boolean finishing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signin);
        ButterKnife.bind(this);

        AnalyticsTracker.trackLoginScreenViewed(this);

        presenter = new SigninPresenterImpl(this);

        setupActionBar();

        mEtvEmail.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_color), PorterDuff.Mode.SRC_IN);
        mEtvPassword.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_color), PorterDuff.Mode.SRC_IN);
        // Pressing Done in the password field acts like tapping the sign-in button, so it goes
        // through the same merge check and validation. Other IME actions return false and keep
        // their default handling.
        mEtvPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mButtonSignin.performClick();
                    result = true;
                }
                return result;
            }
        });

        // The social login fragment has no view and is kept under a tag. Reusing the one found by
        // tag after the activity is recreated avoids adding a second instance.
        authFragment = (SocialLoginFragment) getSupportFragmentManager().findFragmentByTag(SocialLoginFragment.TAG);
        if (authFragment == null) {
            authFragment = SocialLoginFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(authFragment, SocialLoginFragment.TAG).commit();
        }
    }

    /**
     * Runs only when the network is available; otherwise a snackbar reports no connection and
     * nothing is sent. A null list from the repository is treated as empty. The merge dialog
     * appears only when the user is logged in, still flagged silent and has at least one
     * downloaded or liked artwork. For example, a silent user with 0 downloads and 2 likes sees
     * the dialog, while the same user with neither signs in at once without merging. The dialog's
     * listener is this activity, whose onSignInWithMerge and onSignInWithoutMerge both end in
     * doSignIn.
     */
    private void handleMergeAndLogin() {

        if (app.isNetworkAvailable()) {
            ArtworkRepository dbManager = ArtworkRepository.getInstance();
            List<Artwork> downloads = dbManager.getDownloadedArtworks();
            List<Artwork> likes = dbManager.getLikedArtworks();

            if (downloads == null) {
                downloads = new LinkedList<>();
            }

            if (likes == null) {
                likes = new LinkedList<>();
            }

            boolean toBeMerged = !(downloads.isEmpty() && likes.isEmpty());
            if (app.isLoggedIn() && AppPreferences.isUserSilent(this) && toBeMerged) {
                MergeDataDialogFragment dlg = MergeDataDialogFragment.newInstance();
                dlg.setListener(this);
                dlg.show(getSupportFragmentManager(), MergeDataDialogFragment.TAG);
            } else {
                doSignIn(false);
            }
        } else {
            SnackbarHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onViewStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onViewStopped();
    }

    /**
     * One handler for all four buttons. loginMethod is set before the attempt starts, so
     * onLoginError can read it when the response comes back. Forgot password leaves loginMethod as
     * it was and just opens ForgottenPasswordActivity.
     */
    @OnClick({R.id.facebook_login, R.id.google_plus_login, R.id.btn_signin, R.id.forgot_password})
    protected void login(View view) {
        switch (view.getId()) {
            case R.id.facebook_login:
                loginMethod = 1;
                authFragment.loginWithFacebook();
                AnalyticsTracker.trackSigninScreenSigninButtonsTapped("Facebook", this);
                break;
            case R.id.google_plus_login:
                loginMethod = 2;
                authFragment.loginWithGoogle();
                AnalyticsTracker.trackSigninScreenSigninButtonsTapped("Google", this);
                break;
            case R.id.btn_signin:
                loginMethod = 3;
                hideKeyboard();
                handleMergeAndLogin();
                AnalyticsTracker.trackSigninScreenSigninButtonsTapped("Email", this);
                break;
            case R.id.forgot_password:
                hideKeyboard();
                AnalyticsTracker.trackNeedHelpTapped(this);
                ActivityNavigator.openActivity(this, ForgottenPasswordActivity.class);
                break;
        }
    }

    private void setupActionBar() {

        app.forceEnglishLocaleIfRtl();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.signin));
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.dark_text_color), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }

    /**
     * Adds the dialog with commitAllowingStateLoss, so it can still be shown from a network
     * callback after the activity's state has been saved. Nothing is shown while the activity is
     * finishing, and any exception from the transaction is caught and ignored.
     */
    private void showFragmentSafely(DialogFragment fragment, String tag) {
        try {
            if (!isFinishing()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(fragment, tag);
                ft.commitAllowingStateLoss();
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLoginSuccess(Token token) {
        hideKeyboard();

        app.setToken(token);

        // Both outcomes clear the silent-user flag and finish, so a failed subscription reload
        // never keeps the user on this screen.
        ArtistSubscriptionCache.getInstance().reload(new ArtistSubscriptionCache.SubscriptionListener() {
            @Override
            public void onSuccess() {
                AppPreferences.setUserSilent(SigninActivity.this, false);
                finishWithResult();
            }

            @Override
            public void onFailure() {
                AppPreferences.setUserSilent(SigninActivity.this, false);
                finishWithResult();
            }
        });
    }

    /**
     * Picks the message from the API code and loginMethod. Code 30026 shows a titled dialog for
     * e-mail and moves focus back to the e-mail field; for Google or Facebook it shows a
     * provider-specific not-found dialog. Code 30027 shows the wrong-password dialog for any
     * method. Any other code falls through to a snackbar with the text from ErrorMessages. Every
     * path ends with an analytics event.
     */
    @Override
    public void onLoginError(ApiResponse error) {
        // A null code becomes -123, which matches none of the cases below, so it takes the
        // snackbar branch.
        int code = error.getCode() != null ? error.getCode() : -123;
        // 30026: no account for this e-mail, 30027: wrong password or account
        if (code == 30026) {
            if(loginMethod == 3) {
                ErrorDialogWithTitle errorDialog = ErrorDialogWithTitle.newInstance(
                        getString(R.string.err_dialog_email_not_exist_title),
                        getString(R.string.signin_email_was_not_found),
                        getString(R.string.auth_error_dialog_okay_button));
                showFragmentSafely(errorDialog,ErrorDialogWithTitle.TAG);
                mEtvEmail.requestFocus();
            } else if ( loginMethod == 2) {
                ErrorDialogWitOkayButton errorDialogWitOkayButton = ErrorDialogWitOkayButton.newInstance(getString(R.string.signin_google_email_was_not_found));
                showFragmentSafely(errorDialogWitOkayButton, ErrorDialogWitOkayButton.TAG);
            } else if (loginMethod == 1){
                ErrorDialogWitOkayButton errorDialogWitOkayButton = ErrorDialogWitOkayButton.newInstance(getString(R.string.signin_facebook_email_was_not_found));
                showFragmentSafely(errorDialogWitOkayButton, ErrorDialogWitOkayButton.TAG);
            }
        } else if (code == 30027) {
            ErrorDialogWithTitle errorDialog = ErrorDialogWithTitle.newInstance(
                    getString(R.string.signin_password_or_account_is_not_correct_title),
                    getString(R.string.signin_password_or_account_is_not_correct_body),
                    getString(R.string.auth_error_dialog_okay_button));
            showFragmentSafely(errorDialog, ErrorDialogWithTitle.TAG);

        }else if (code == 2) {
            // Code 2 is handled only for social sign-in. With loginMethod 3 this branch shows
            // nothing, and only the analytics call below runs.
            if ( loginMethod == 2) {
                ErrorDialogWitOkayButton errorDialogWitOkayButton = ErrorDialogWitOkayButton.newInstance(getString(R.string.signin_google_email_was_not_found));
                showFragmentSafely(errorDialogWitOkayButton, ErrorDialogWitOkayButton.TAG);
            } else if (loginMethod == 1){
                ErrorDialogWitOkayButton errorDialogWitOkayButton = ErrorDialogWitOkayButton.newInstance(getString(R.string.signin_facebook_email_was_not_found));
                showFragmentSafely(errorDialogWitOkayButton, ErrorDialogWitOkayButton.TAG);
            }
        }
        else {
            SnackbarHelper.showSnackbar(findViewById(android.R.id.content),
                    ErrorMessages.getErrorMessage(code, getApplication()));
        }
        // The label is "Facebook" for 1, "Google" for 2 and "Email" for anything else, so a value
        // of 0 is also reported as "Email".
        AnalyticsTracker.trackSigninButtonsError(loginMethod == 1 ? "Facebook" : loginMethod == 2 ? "Google" : "Email", error.getMessage(), this);
    }

    @Override
    public void showError(String error) {
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onViewResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onViewPaused();
    }

    /**
     * RESULT_OK tells the caller that sign-in succeeded. supportFinishAfterTransition lets any
     * shared-element exit transition run before the screen closes.
     */
    private void finishWithResult() {
        if (!finishing) {
            finishing = true;
            setResult(RESULT_OK);
            supportFinishAfterTransition();
        }

    }

    /**
     * The loginMethod parameter comes from the social fragment and hides the field of the same
     * name; only 1 selects Facebook. For either provider, the profile's e-mail is what goes to the
     * presenter.
     */
    @Override
    public void onSocialProfileReceived(SocialProfileInfo profileInfo, int loginMethod) {
        // 1 = Facebook, anything else = Google
        if (loginMethod == 1) {
            presenter.loginWithFacebook(profileInfo.getEmailId());
        } else {
            presenter.loginWithGoogle(profileInfo.getEmailId());
        }
    }

    @Override
    public void onSignInWithoutMerge() {
        doSignIn(false);
    }

    @Override
    public void onSignInWithMerge() {
        doSignIn(true);
    }

    /**
     * The merge token is the stored token only when merge is true. For example, with a stored
     * token and merge false, null is sent. The e-mail and password are passed untrimmed; the
     * presenter does the validation.
     */
    private void doSignIn(boolean merge) {
        String mergeToken = null;
        Token token = WalliApp.getInstance().getToken();
        if (token != null) {
            mergeToken = token.getToken();
        }
        if (!merge) {
            mergeToken = null;
        }
        presenter.signIn(mEtvEmail.getText().toString(), mEtvPassword.getText().toString(), merge, mergeToken);

    }

}
