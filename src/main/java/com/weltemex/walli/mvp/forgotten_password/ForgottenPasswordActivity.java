/*
 * Runs a three-step password reset (email, recovery code, new password) behind one shared button.
 * Each tap reads the input of the step that `state` names and passes it to the presenter. Each
 * step fragment is found by its simple class name as tag, and each lookup also sets this activity
 * as its listener. Steps are switched by making the fragments' root views visible or invisible,
 * not by replacing fragments. The presenter is attached between onStart and onStop and answers
 * through showRecoverCode, showResponse, showToken or showMessage; each of these re-enables the
 * button the tap disabled.
 */
package com.weltemex.walli.mvp.forgotten_password;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.listener.ForgottenPasswordListener;
import com.weltemex.walli.models.RecoverCode;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.widget.ResetPasswordSuccessDialogFragment;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.util.AnalyticsTracker;

import okhttp3.Response;

public class ForgottenPasswordActivity extends BaseActivity implements ForgottenPasswordListener, ForgottenPasswordView {

    private ForgottenPasswordPresenter presenter;

    @BindView(R.id.btn_reset_password)
    protected Button mButtonReset;

    @BindView(R.id.root_layout_reset_password)
    protected LinearLayout mRootLayout;

    private Unbinder unbinder;
    /**
     * Declared in step order; nextState and previousState move one position along it.
     */
    public enum ResetState {
        STATE_EMAIL,
        STATE_CODE,
        STATE_NEW_PASSWORD
    }
    /**
     * Current step, set to STATE_EMAIL by showInitialState. showState can store null (see
     * nextState), and onBackPressed treats null like the email step.
     */
    private ResetState state;
    /**
     * Kept from the first step because presenter.resetPassword needs it again in the last step.
     */
    private String email;
    /**
     * Uptime in milliseconds of the last accepted tap. Starting at 0 lets the first tap through
     * unless the device booted less than two seconds earlier.
     */
    private long lastClickTime = 0;
    private boolean dialogShown;
    private boolean resumed = true;

    /**
     * showInitialState looks fragments up in the fragment manager, so it must run after
     * setContentView and after the presenter exists for later taps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotten_password);
        unbinder = ButterKnife.bind(this);
        presenter = new ForgottenPasswordPresenter(this);
        dialogShown = false;

        setupActionBar();
        showInitialState();
    }

    /**
     * Nulling the unbinder guards against a second unbind, which throws IllegalStateException in
     * the binding class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Fragments report their layout shifts here, and the activity takes no action on them, so the
     * offsets they send change nothing on this screen.
     */
    @Override
    public void onLayoutShift(int dp) {
    }

    /**
     * Hides the code and new-password steps explicitly because the forward STATE_EMAIL case in
     * updateForState only shows the email step and would leave the others as they are.
     */
    private void showInitialState() {
        state = ResetState.STATE_EMAIL;
        setFragmentVisible(findResetFragment(), true);
        setFragmentVisible(findCodeFragment(), false);
        setFragmentVisible(findNewPasswordFragment(), false);
    }

    /**
     * A null state is stored but skips the view update, so the last visible step stays on screen.
     */
    private void showState(ResetState state, boolean backwards) {
        this.state = state;
        if (this.state != null) {
            updateForState(backwards);
        }
    }

    /**
     * Forward moves hide the step being left and show the new one; backward moves do the reverse.
     * For example, back from STATE_CODE hides the code fragment and shows the email fragment. The
     * button reads set_password only on the new-password step and btn_reset_password on the
     * others.
     */
    private void updateForState(boolean backwards) {
        if (backwards) {
            switch (state) {
                case STATE_EMAIL:
                    setFragmentVisible(findCodeFragment(), false);
                    setFragmentVisible(findResetFragment(), true);
                    mButtonReset.setText(R.string.btn_reset_password);
                    break;
                case STATE_CODE:
                    setFragmentVisible(findNewPasswordFragment(), false);
                    setFragmentVisible(findCodeFragment(), true);
                    mButtonReset.setText(R.string.btn_reset_password);
                    break;
                case STATE_NEW_PASSWORD:
                    setFragmentVisible(findNewPasswordFragment(), true);
                    mButtonReset.setText(R.string.set_password);
                    break;
            }
        } else {
            switch (state) {
                case STATE_EMAIL:
                    setFragmentVisible(findResetFragment(), true);
                    mButtonReset.setText(R.string.btn_reset_password);
                    break;
                case STATE_CODE:
                    setFragmentVisible(findResetFragment(), false);
                    setFragmentVisible(findCodeFragment(), true);
                    mButtonReset.setText(R.string.btn_reset_password);
                    break;
                case STATE_NEW_PASSWORD:
                    setFragmentVisible(findCodeFragment(), false);
                    setFragmentVisible(findNewPasswordFragment(), true);
                    mButtonReset.setText(R.string.set_password);
                    break;
            }
        }
    }

    /**
     * INVISIBLE keeps the hidden step's space in the layout, unlike GONE. The view check skips
     * fragments whose view has not been created yet.
     */
    private void setFragmentVisible(Fragment fragment, boolean visible) {
        if (fragment != null &&  fragment.getView() != null) {
            fragment.getView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Each lookup re-registers this activity as the fragment's listener, so a fragment gets its
     * listener whenever the activity touches it.
     */
    private ResetPasswordFragment findResetFragment() {
        ResetPasswordFragment fragment = (ResetPasswordFragment) getSupportFragmentManager().findFragmentByTag(ResetPasswordFragment.class.getSimpleName());
        fragment.setListener(this);
        return fragment;
    }

    private ForgottenPasswordCodeFragment findCodeFragment() {
        ForgottenPasswordCodeFragment fragment = (ForgottenPasswordCodeFragment) getSupportFragmentManager().findFragmentByTag(ForgottenPasswordCodeFragment.class.getSimpleName());
        fragment.setListener(this);
        return fragment;
    }

    private NewPasswordFragment findNewPasswordFragment() {
        NewPasswordFragment fragment = (NewPasswordFragment) getSupportFragmentManager().findFragmentByTag(NewPasswordFragment.class.getSimpleName());
        fragment.setListener(this);
        return fragment;
    }

    /**
     * The presenter is attached only while the activity is started; results that arrive outside
     * that window depend on the presenter.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.attach();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detach();
    }

    /**
     * The back arrow is tinted with dark_text_color using SRC_ATOP. A tap on it reaches
     * onOptionsItemSelected as android.R.id.home.
     */
    private void setupActionBar() {
        setToolbar();
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.reset_password));
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.dark_text_color), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * The up arrow goes through onBackPressed, so it steps back through the reset steps just as
     * the back key does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Final success: the token is stored on the app and the screen returns to the email step. The
     * forward STATE_EMAIL case only shows the email fragment, so the new-password fragment is
     * hidden here separately before the success dialog is added.
     */
    @Override
    public void showToken(Token token) {
        app.setToken(token);
        showState(ResetState.STATE_EMAIL, false);
        setFragmentVisible(findNewPasswordFragment(), false);
        mButtonReset.setEnabled(true);
        showDialog(ResetPasswordSuccessDialogFragment.newInstance(), ResetPasswordSuccessDialogFragment.TAG);
    }

    /**
     * Moves one step forward from the current state and re-enables the button for the next input.
     */
    @Override
    public void showRecoverCode(RecoverCode code) {
        showState(nextState(), false);
        mButtonReset.setEnabled(true);
    }

    /**
     * Same advance as showRecoverCode; the response itself is not read.
     */
    @Override
    public void showResponse(Response response) {
        showState(nextState(), false);
        mButtonReset.setEnabled(true);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Empty or null messages show nothing and are not tracked, but the button is still re-enabled
     * so the user can retry. The analytics error event matches the step the error occurred in.
     */
    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            SnackbarHelper.showSnackbar(findViewById(android.R.id.content), message);
            switch (state){
                case STATE_EMAIL:
                    AnalyticsTracker.trackResetPasswordEmailError(message,this);
                    break;
                case STATE_CODE:
                    AnalyticsTracker.trackResetPasswordCodeError(message,this);
                    break;
                case STATE_NEW_PASSWORD:
                    AnalyticsTracker.trackResetPasswordNewPasswordError(message,this);
                    break;
            }
        }
        mButtonReset.setEnabled(true);
    }

    /**
     * The email is stored before the network check, so it is kept even when the request is not
     * sent. The analytics event is recorded only when the request goes out.
     */
    public void onEmailSubmitted(String email) {
        this.email = email;
        if (app.isNetworkAvailable()) {
            presenter.requestRecoveryCode(email);
            AnalyticsTracker.trackResetPasswordEmailScreenViewed(this);
        } else {
            showNoInternet();
        }
    }

    /**
     * Re-enables the button because onResetClick disabled it and no presenter callback will
     * follow.
     */
    private void showNoInternet() {
        hideKeyboard();
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
        mButtonReset.setEnabled(true);
    }


    /**
     * The code itself is not stored here; only the email is kept for the final request.
     */
    public void onCodeSubmitted(String code) {
        if (app.isNetworkAvailable()) {
            presenter.verifyRecoveryCode(code);
            AnalyticsTracker.trackResetPasswordCodeScreenViewed(this);
        } else {
            showNoInternet();
        }
    }

    /**
     * Also called directly by NewPasswordFragment when the Done key is pressed on the confirm
     * field. That path skips the two-second guard and the button disabling in onResetClick.
     */
    @Override
    public void onPasswordSubmitted(String password, String confirm) {
        if (app.isNetworkAvailable()) {
            presenter.resetPassword(email, password, confirm);
            AnalyticsTracker.trackResetPasswordNewPasswordViewed(this);
        } else {
            showNoInternet();
        }
    }

    /**
     * The button stays disabled until a presenter callback or showNoInternet re-enables it. For
     * example, a tap at 10,000 ms is accepted, one at 11,500 ms is dropped (1,500 < 2000), and one
     * at 12,000 ms is accepted.
     */
    @OnClick(R.id.btn_reset_password)
    public void onResetClick(View resetButton) {
        // ignore taps within two seconds of the last accepted one
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        mButtonReset.setEnabled(false);
        // Each fragment getter also hides the keyboard and undoes the fragment's own layout shift
        // before returning its trimmed text.
        switch (state) {
            case STATE_EMAIL:
                onEmailSubmitted(findResetFragment().getEmail());
                break;
            case STATE_CODE:
                onCodeSubmitted(findCodeFragment().getCode());
                break;
            case STATE_NEW_PASSWORD:
                onPasswordSubmitted(findNewPasswordFragment().getNewPassword(),
                        findNewPasswordFragment().getConfirmPassword());
                break;
        }
    }

    /**
     * Only the email step, or a null state, leaves the screen; any later step moves back one step
     * instead.
     */
    @Override
    public void onBackPressed() {
        if (state == ResetState.STATE_EMAIL || state == null) {
            super.onBackPressed();
        } else {
            showState(previousState(), true);
        }
    }

    /**
     * STATE_EMAIL goes to STATE_CODE and STATE_CODE to STATE_NEW_PASSWORD. STATE_NEW_PASSWORD
     * matches no case and yields null, which showState stores without updating views.
     */
    private ResetState nextState() {
        ResetState next = null;
        switch (state) {
            case STATE_EMAIL:
                next = ResetState.STATE_CODE;
                break;
            case STATE_CODE:
                next = ResetState.STATE_NEW_PASSWORD;
                break;
        }
        return next;
    }

    /**
     * The default case covers STATE_EMAIL, so the result is never null.
     */
    private ResetState previousState() {
        ResetState previous;
        switch (state) {
            case STATE_CODE:
                previous = ResetState.STATE_EMAIL;
                break;
            case STATE_NEW_PASSWORD:
                previous = ResetState.STATE_CODE;
                break;
            default:
                previous = ResetState.STATE_EMAIL;
                break;
        }
        return previous;
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity's state has been
     * saved, for example when a presenter result arrives late. Nothing is added once the activity
     * is finishing.
     */
    private void showDialog(DialogFragment downloadDialog, String downloadDialogFragmentTag) {
        if(!isFinishing()) {
            FragmentManager ft = getSupportFragmentManager();
            FragmentTransaction transaction = ft.beginTransaction();
            transaction.add(downloadDialog, downloadDialogFragmentTag);
            transaction.commitAllowingStateLoss();
            dialogShown = true;
        }
    }
}
