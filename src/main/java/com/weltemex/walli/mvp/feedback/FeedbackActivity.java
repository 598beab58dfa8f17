/*
 * The toolbar's send item triggers sendFeedback. It hides the keyboard, checks the network and
 * hands the three typed fields plus DeviceInfo's eight values to the presenter. The presenter
 * answers through showSuccess, which logs analytics and closes the screen, or showError, which
 * shows a snackbar. The presenter is created in onCreate and attached only between onStart and
 * onStop, while the ButterKnife bindings live from onCreate to onDestroy.
 */
package com.weltemex.walli.mvp.feedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.cache.DeviceInfo;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.util.AnalyticsTracker;

import okhttp3.Response;

/**
 * Sends the user's message, e-mail and name with the device details. The send item of the toolbar
 * menu starts it; the screen closes once the server has it.
 */
public class FeedbackActivity extends BaseActivity implements FeedbackView {

    /**
     * ButterKnife assigns these fields in onCreate and nulls them on unbind. They are non-private
     * because the binding writes them directly.
     */
    protected Toolbar mToolbar;
    protected AppCompatTextView mExplanationText;
    protected AppCompatEditText mEtFeedbackMessage;
    protected AppCompatEditText mEtFeedbackEmail;
    protected AppCompatEditText mSenderName;
    protected LinearLayout mContainer;
    protected ProgressBar mProgressBar;

    private FeedbackPresenter presenter;
    private DeviceInfo deviceInfo;
    private Unbinder unbinder;
    /**
     * Set when the feed's not-satisfied row opened this screen.
     */
    private boolean fromFeedbackFeature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_form);
        // Binding must follow setContentView, since it looks the views up in the inflated layout.
        unbinder = ButterKnife.bind(this);

        // mToolbar is non-null only after the bind above.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Defaults to false when the extra is absent. It decides both the explanation text's
        // visibility and the extra event in trackSent.
        fromFeedbackFeature = getIntent().getBooleanExtra("open_from_feedback_feature", false);
        mExplanationText.setVisibility(fromFeedbackFeature ? View.VISIBLE : View.GONE);

        deviceInfo = DeviceInfo.getInstance(getApplication());
        presenter = new FeedbackPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make the unbind run once, since a second unbind would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // attach and detach bracket the visible period, so replies that come while the screen is
        // stopped are not shown.
        presenter.attach();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is closed before leaving so it does not stay open over the previous
            // screen.
            hideKeyboard();
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_send) {
            sendFeedback();
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendFeedback() {
        hideKeyboard();
        // Offline, nothing is sent and the typed text stays in place, so the user can retry later.
        if (app.isNetworkAvailable()) {
            // Text goes as typed, with no trimming or empty check here. The order is name, email
            // and message, then manufacturer, model, resolution, density, language, OS, OS version
            // and app version.
            presenter.sendFeedback(mSenderName.getText().toString(),
                    mEtFeedbackEmail.getText().toString(),
                    mEtFeedbackMessage.getText().toString(),
                    deviceInfo.getDeviceManufacturer(), deviceInfo.getDeviceModel(),
                    deviceInfo.getDeviceResolution(), deviceInfo.getDeviceDensity(),
                    deviceInfo.getDeviceLanguage(), deviceInfo.getDeviceOs(),
                    deviceInfo.getDeviceOsVersion(), deviceInfo.getAppVersionName());
        } else {
            showError(getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void showError(String error) {
        // The snackbar is anchored to the activity's root content view.
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), error);
    }

    @Override
    public void showSuccess(Response response) {
        // The response body is not read; reaching this method is what counts as sent.
        trackSent();
        finish();
    }

    protected void trackSent() {
        AnalyticsTracker.trackFeedbackSent(this);
        // The second event is recorded only when the screen was opened from the feed's
        // not-satisfied row.
        if (fromFeedbackFeature) {
            AnalyticsTracker.trackFeedbackUserSentFeedback(this);
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the presenter asks for.
        return this;
    }
}
