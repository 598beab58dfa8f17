/*
 * Runs the sign-up screen for email, Facebook and Google accounts and acts as the view for
 * SignUpPresenter. A button tap records the chosen flow in signupType. It then either starts a
 * social login through a retained SocialLoginFragment or asks the presenter to check the typed
 * email. onEmailCheckResponse decides whether SignupInfoFragment appears to collect the remaining
 * details. Submitting that form clicks the same sign-up button again; this time it finds the form
 * and sends the full sign-up request, social or email. On success the token is saved, artist
 * subscriptions are reloaded, and the activity finishes once with RESULT_OK.
 */
package com.weltemex.walli.mvp.signup;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;
import com.weltemex.walli.util.NetworkUtils;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.listeners.SignupInfoListener;
import com.weltemex.walli.models.SocialProfileInfo;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.base.SocialLoginFragment;
import com.weltemex.walli.mvp.widget.ErrorDialogWitOkayButton;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.ErrorMessages;

public class SignupActivity extends BaseActivity implements SignupInfoListener, SocialLoginFragment.SocialLoginCallback, SignupView {

    @BindView(R.id.etv_sign_up_email)
    AppCompatEditText mEmail;
    @BindView(R.id.btn_signup)
    Button mButtonSignup;


    private SignUpPresenter signupPresenter;
    /**
     * Flow chosen by the last tap: 1 for Facebook, 2 for Google, 3 for the email check, and 0
     * until a button is pressed; onSignupError and onEmailCheckResponse both branch on it.
     */
    private int signupType;
    /**
     * Starts as an empty profile and is replaced by the one from social login; the social branch
     * of signup() overwrites its names with the form's values before sending.
     */
    private SocialProfileInfo socialProfile;

    /**
     * Guards finishWithResult so setResult and finishing run at most once per activity instance.
     */
    private boolean resultDelivered = false;

    /**
     * Fragment added with a tag and no container, so it has no view of its own; it carries out
     * Facebook and Google login.
     */
    private SocialLoginFragment socialLoginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        socialProfile = new SocialProfileInfo();
        setupActionBar();
        signupPresenter = new SignUpPresenter(this);

        // SRC_IN keeps the shape of the field's background and replaces its colour with the gray
        // tint.
        mEmail.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_color), PorterDuff.Mode.SRC_IN);

        mEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done key goes through the same signup() path as a tap on the
                // button; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mButtonSignup.performClick();
                    return true;
                }
                return false;
            }
        });

        // Reuse the retained fragment if there is one, otherwise create and add it
        socialLoginFragment = (SocialLoginFragment) getSupportFragmentManager()
                .findFragmentByTag(SocialLoginFragment.TAG);
        // Adding only when the lookup fails keeps a single instance after recreation, because the
        // fragment manager restores the earlier one under the same tag.
        if (socialLoginFragment == null) {
            socialLoginFragment = SocialLoginFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(socialLoginFragment, SocialLoginFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onSignupError(ApiResponse response) {
        // Code 30017 shows a dialog only for flows 1 and 2. Any other code with a non-empty
        // message shows the text ErrorMessages maps from the code, while analytics receives the
        // server's own message.
        Integer statusCode = response.getCode();
        if (statusCode != null && statusCode == 30017) {

            if (signupType == 1) {
                ErrorDialogWitOkayButton errorDialog = ErrorDialogWitOkayButton.newInstance(
                        getString(R.string.signup_facebook_email_do_not_exists));
                showDialog(errorDialog, ErrorDialogWitOkayButton.TAG);
            } else if (signupType == 2) {
                ErrorDialogWitOkayButton errorDialog = ErrorDialogWitOkayButton.newInstance(
                        getString(R.string.signup_google_email_do_not_exists));
                showDialog(errorDialog, ErrorDialogWitOkayButton.TAG);
            }

        } else if (statusCode != null && !TextUtils.isEmpty(response.getMessage())) {
            SnackbarHelper.showSnackbar(findViewById(android.R.id.content),
                    ErrorMessages.getErrorMessage(statusCode, getApplication()));
            AnalyticsTracker.trackSignupMoreDetailsError("Email", "Email",
                    response.getMessage(), this);
        }
    }



    /**
     * click callback
     */
    @OnClick({R.id.btn_signup, R.id.facebook_signup, R.id.google_plus_signup})
    protected void signup(View view) {
        // The email button serves two stages. With no details form attached, it checks whether the
        // email exists. Once SignupInfoFragment is showing, it sends the sign-up using the form's
        // fields.
        switch (view.getId()) {
            case R.id.facebook_signup:
                // Set before login starts so later callbacks know which provider's dialog and
                // analytics labels to use.
                signupType = 1;
                socialLoginFragment.loginWithFacebook();

                AnalyticsTracker.trackSignupScreenSignupButtonsTapped("Facebook", this);
                break;
            case R.id.google_plus_signup:
                signupType = 2;
                socialLoginFragment.loginWithGoogle();
                AnalyticsTracker.trackSignupScreenSignupButtonsTapped("Google", this);
                break;
            case R.id.btn_signup:
                if (hasSignupInfoFragment()) {
                    // The form's own flag, fixed when it was created, chooses between social and
                    // email sign-up here, not signupType.
                    if (getSignupInfoFragment().isSocialSignup()) {
                        // The user may have edited the prefilled names, so the form's current
                        // values replace the provider's before the request.
                        socialProfile.setFirstName(getFirstName());
                        socialProfile.setLastName(getLastName());
                        socialProfile.setNickName(getUsername());
                        hideKeyboard();
                        if (signupType == 1) {
                            // Do Facebook signup
                            signupPresenter.signUpWithFacebook(
                                    socialProfile.getEmail()
                                    , socialProfile.getEmailId()
                                    , socialProfile.getFirstName()
                                    , socialProfile.getLastName()
                                    , socialProfile.getNickName()
                                    , socialProfile.getPictureUrl());
                            AnalyticsTracker.trackSignupMoreDetailsButtonTapped("Social"
                                    , "Facebook", this);
                        } else if (signupType == 2) {
                            // Do Google signup
                            signupPresenter.signUpWithGoogle(
                                    socialProfile.getEmail()
                                    , socialProfile.getEmailId()
                                    , socialProfile.getFirstName()
                                    , socialProfile.getLastName()
                                    , socialProfile.getNickName()
                                    , socialProfile.getPictureUrl());

                            AnalyticsTracker.trackSignupMoreDetailsButtonTapped("Social",
                                    "Google", this);
                        }
                    } else {
                        hideKeyboard();
                        signupWithEmail();
                        // Tracking for email signup.
                        AnalyticsTracker.trackSignupMoreDetailsButtonTapped("Email", "Email", this);
                    }
                } else {
                    hideKeyboard();
                    checkEmailExistsAndSignup();
                }
                // Tracking for the signup button.
                AnalyticsTracker.trackSignupScreenSignupButtonsTapped("Email", this);
                break;
        }
    }

    /**
     * True only while the details form is attached under its tag; the field getters below return
     * null otherwise.
     */
    private boolean hasSignupInfoFragment() {
        return getSupportFragmentManager().findFragmentByTag(SignupInfoFragment.TAG) != null;
    }

    private SignupInfoFragment getSignupInfoFragment() {
        return (SignupInfoFragment) getSupportFragmentManager().findFragmentByTag(SignupInfoFragment.TAG);
    }

    /**
     * Sends the email sign-up only when a network is available and shows a snackbar otherwise. A
     * stored token with a non-null string is passed along with merge set to true.
     */
    private void signupWithEmail() {
        if (NetworkUtils.isNetworkAvailable()) {

            final Token userToken = WalliApp.getInstance().getToken();
            final String mergeToken = userToken != null ? userToken.getToken() : null;

            // Merge depends on the token string alone, so a Token whose string is null gives merge
            // false and a null merge token.
            final boolean merge = mergeToken != null;

            Log.d("SIGNUP", "UserToken present: " + (userToken != null)
                    + "; merge " + merge);
            // The email comes from this activity's field; the other values come from
            // SignupInfoFragment through getters that return null if the form is gone.
            signupPresenter.signUp(
                    mEmail.getText().toString(),
                    getUsername(),
                    getPassword(),
                    getFirstName(),
                    getLastName(),
                    false,
                    merge,
                    mergeToken);
        } else {
            SnackbarHelper.showSnackbar(findViewById(android.R.id.content),
                    getString(R.string.error_no_internet_connection));
        }
    }

    /**
     * Type 3 is recorded before the request so onEmailCheckResponse can tell the email flow apart
     * from the social ones.
     */
    private void checkEmailExistsAndSignup() {
        if (NetworkUtils.isNetworkAvailable()) {
            signupType = 3;
            signupPresenter.checkEmail(mEmail.getText().toString());
        } else {
            SnackbarHelper.showSnackbar(findViewById(android.R.id.content),
                    getString(R.string.error_no_internet_connection));
        }
    }

    /**
     * Social forms are prefilled with the provider's names and nickname, and the fragment hides
     * their password field; email forms start empty. Both replace the content frame under the
     * fragment's tag and join the back stack, so Back returns to the first step.
     * commitAllowingStateLoss lets a late network answer still show the form after state was
     * saved, though that change is then not restored.
     */
    private void showSignupInfoFragment(boolean isSocial) {
        if (isSocial) {
            SignupInfoFragment signupInfoFragment = SignupInfoFragment.newInstance(socialProfile.getFirstName(), socialProfile.getLastName(), socialProfile.getNickName(), isSocial);
            signupInfoFragment.setListener(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.signup_content_frame, signupInfoFragment, SignupInfoFragment.TAG).addToBackStack(SignupInfoFragment.TAG).commitAllowingStateLoss();
        } else {
            SignupInfoFragment signupInfoFragment = SignupInfoFragment.newInstance("", "", "", isSocial);
            signupInfoFragment.setListener(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.signup_content_frame, signupInfoFragment, SignupInfoFragment.TAG).addToBackStack(SignupInfoFragment.TAG).commitAllowingStateLoss();
        }


    }

    /**
     * Tints the standard back arrow dark with SRC_ATOP and shows it as the Up button; nothing
     * changes when no action bar is set.
     */
    private void setupActionBar() {
        setToolbar();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.signup));
            actionBar.setDisplayHomeAsUpEnabled(true);

            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.dark_text_color), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Up behaves like Back, which pops the details form first when it is on the back stack.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onSignupSuccess(Token token) {
        // Finishing waits for the subscription reload, but success and failure end the same way,
        // so a failed reload does not hold up completion.
        NetworkUtils.saveToken(token);
        AppPreferences.setUserSilent(this, false);

        // Reload subscriptions, then close the activity
        ArtistSubscriptionCache.getInstance().
                reload(new ArtistSubscriptionCache.SubscriptionListener() {
                    @Override
                    public void onSuccess() {
                        // A repeated callback cannot finish twice, because finishWithResult
                        // ignores calls after the first.
                        finishWithResult();
                        AnalyticsTracker.trackSignupCompleted("Email", SignupActivity.this);
                    }

                    @Override
                    public void onFailure() {
                        finishWithResult();
                        AnalyticsTracker.trackSignupCompleted("Email", SignupActivity.this);
                    }
                });
    }

    @Override
    public void showError(String error) {
        // Null or empty messages are dropped, so no blank snackbar appears.
        if (!TextUtils.isEmpty(error)) {
            SnackbarHelper.showSnackbar(findViewById(android.R.id.content), error);
        }
    }

    @Override
    public Context getViewContext() {
        return SignupActivity.this;
    }

    /**
     * Code 30017 shows the "already registered" dialog that matches signupType. Otherwise a social
     * flow (1 or 2) always moves on to the details form, even for a null response. The email flow
     * moves on only on code 30026.
     */
    @Override
    public void onEmailCheckResponse(ApiResponse response) {

        // Both the response and its Integer code may be null, so they are checked before the
        // comparison unboxes the code.
        if (response != null && response.getCode() != null && response.getCode() == 30017) {
            // Show popup saying the email already has an account
            if (signupType == 1) {
                AnalyticsTracker.trackSignupButtonsError("Facebook",
                        response.getMessage(), this);
                ErrorDialogWitOkayButton errorDialog = ErrorDialogWitOkayButton.newInstance(
                        getString(R.string.signup_facebook_email_do_not_exists));
                showDialog(errorDialog, ErrorDialogWitOkayButton.TAG);
            } else if (signupType == 2) {
                AnalyticsTracker.trackSignupButtonsError("Google",
                        response.getMessage(), this);

                ErrorDialogWitOkayButton errorDialog = ErrorDialogWitOkayButton.newInstance(
                        getString(R.string.signup_google_email_do_not_exists));
                showDialog(errorDialog, ErrorDialogWitOkayButton.TAG);
            } else if (signupType == 3) {
                AnalyticsTracker.trackSignupButtonsError("Email",
                        response.getMessage(), this);

                ErrorDialogWitOkayButton errorDialog = ErrorDialogWitOkayButton.newInstance(
                        getString(R.string.signup_email_do_not_exists));
                showDialog(errorDialog, ErrorDialogWitOkayButton.TAG);
            }

        } else if ((signupType == 1 || signupType == 2) && socialProfile != null) {
            hideKeyboard();
            // Ask for the remaining details of the social signup
            showSignupInfoFragment(true);
            if (signupType == 1) {
                AnalyticsTracker.trackSignupMoreDetailsViewed("Social", "Facebook", this);
            } else if (signupType == 2) {
                AnalyticsTracker.trackSignupMoreDetailsViewed("Social", "Google", this);
            }
        } else if (response != null && response.getCode() != null && response.getCode() == 30026) {
            // Ask for the remaining details of the email signup, including the password
            hideKeyboard();
            // false builds an empty form with the password field visible.
            showSignupInfoFragment(false);
            AnalyticsTracker.trackSignupMoreDetailsViewed("Email", "Email", this);
        }
    }

    /**
     * Skipped once the activity is finishing. The dialog is added through a transaction that
     * allows state loss, so a response arriving after the state was saved does not throw as a
     * plain commit would.
     */
    private void showDialog(DialogFragment downloadDialog, String tag) {
        // Before opening the dialog, we check whether the activity is finishing or not
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(downloadDialog, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Finishes the activity sending result to all listeners
     */
    private void finishWithResult() {
        if (!resultDelivered) {
            resultDelivered = true;
            setResult(Activity.RESULT_OK);
            // supportFinishAfterTransition plays any shared-element exit transition before the
            // activity closes.
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onSignupInfoSubmitted() {
        // Clicking the button sends the submission through signup(), where the attached form now
        // selects the full sign-up branch.
        hideKeyboard();
        mButtonSignup.performClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Progress is shown on every start and hidden on every stop, which ties the indicator to
        // the activity being visible.
        signupPresenter.showProgress();
    }

    @Override
    protected void onStop() {
        super.onStop();
        signupPresenter.hideProgress();
    }


    /**
     * Each getter reads the form only while it is attached, returning its trimmed value or null.
     */
    private String getFirstName() {
        return hasSignupInfoFragment() ? getSignupInfoFragment().getFirstName() : null;
    }

    private String getLastName() {
        return hasSignupInfoFragment() ? getSignupInfoFragment().getLastName() : null;
    }

    private String getUsername() {
        return hasSignupInfoFragment() ? getSignupInfoFragment().getUsername() : null;
    }

    private String getPassword() {
        return hasSignupInfoFragment() ? getSignupInfoFragment().getPassword() : null;
    }

    @Override
    public void onSocialProfileReceived(SocialProfileInfo info, int type) {
        // The received profile replaces the empty one from onCreate, and its email is checked
        // before the details form can appear; signupType was already set when the button was
        // tapped.
        socialProfile = info;
        signupPresenter.checkEmail(socialProfile.getEmail());
    }
}
