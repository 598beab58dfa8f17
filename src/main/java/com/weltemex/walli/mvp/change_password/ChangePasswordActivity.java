/*
 * Hosts the change-password form, which has three password fields, a save action and a progress
 * bar. Validation and the network call are handed to ChangePasswordPresenter. The presenter is
 * created in onCreate, attached in onStart and detached in onStop, so its replies reach the UI
 * only while the screen is started. Save can come from the save view or from the keyboard's done
 * or send action on the confirm field; both go through onSaveClick, which checks connectivity
 * first. The presenter calls back through the ChangePasswordView methods to show messages, toggle
 * loading and close the screen.
 */
package com.weltemex.walli.mvp.change_password;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.util.AnalyticsTracker;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {
    private Unbinder unbinder;

    @BindView(R.id.toolbar_edit_profile)
    Toolbar mToolbar;

    @BindView(R.id.loading)
    ProgressBar mLoading;

    @BindView(R.id.old_password)
    AppCompatEditText mOldPassword;

    @BindView(R.id.new_password)
    AppCompatEditText mNewPassword;

    @BindView(R.id.confirm_password)
    AppCompatEditText mConfirmPassword;

    private PasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_activity);
        // Views must be bound before setupToolbar and the editor listener touch the fields. The
        // returned Unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
        presenter = new ChangePasswordPresenter(this);
        setupToolbar();
        hideKeyboard();
        mConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only done and send submit the form. Returning false for any other action lets
                // the keyboard handle it as usual.
                if(   actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND
                    ) {
                    onSaveClick();
                    handled = true;
            }
            return handled;
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make a repeated pass skip unbind, which throws once bindings
        // have been cleared.
        if(unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attach();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
    }

    @Override
    protected void onStop() {
        presenter.detach();
        super.onStop();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.change_password));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home and is routed to the same back handling
        // as the hardware key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.profile_edit_save)
    public void onSaveClick() {
        String oldPassword = mOldPassword.getText().toString();
        String newPassword = mNewPassword.getText().toString();
        String confirmPassword = mConfirmPassword.getText().toString();

        // Connectivity is checked before any field validation, so offline the user sees the
        // no-connection message even when fields are empty.
        if (app.isNetworkAvailable()) {
            presenter.changePassword(oldPassword, newPassword, confirmPassword);
        } else {
            hideKeyboard();
            SnackbarHelper.showSnackbar(findViewById(android.R.id.content),
                    getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    public void showMessage(String message) {
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
    }

    @Override
    public void showSuccessMessage(String message) {
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        // Analytics is recorded here, and the presenter calls this only from its success callback.
        AnalyticsTracker.trackPasswordChanged(provideContext());
    }

    @Override
    public void setLoading(boolean visible) {
        // GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
        mLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void closeScreen() {
        hideKeyboard();
        finish();
    }
}
