/*
 * Lets a user sign up for the gold club with a name and an email. On submit it collects device
 * details from DeviceInfo and passes everything to GoldClubUsersPresenter, which validates the
 * input, sends the request and answers through showMessage or showSuccess. The presenter is
 * attached in onStart and detached in onStop, so replies that arrive while the screen is stopped
 * are dropped. An intent extra decides whether a thanks-for-feedback line appears, and the intro
 * paragraph is built with its middle part coloured gold.
 */
package com.weltemex.walli.mvp.gold_club_users;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;
import com.weltemex.walli.cache.DeviceInfo;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.util.AnalyticsTracker;

import okhttp3.Response;

public class GoldClubUsersActivity extends BaseActivity implements GoldClubUsersView {

    private GoldClubUsersPresenter presenter;
    @BindView(R.id.toolbar_gold_users)
    protected Toolbar mToolbar;
    @BindView(R.id.tv_thanks_for_feedback)
    protected AppCompatTextView mThanksForFeedback;
    @BindView(R.id.etGoldName)
    protected AppCompatEditText mGoldName;
    @BindView(R.id.etGoldEmail)
    protected AppCompatEditText mGoldEmail;
    @BindView(R.id.tvBigParagraph)
    protected AppCompatTextView mBigParagraph;
    private DeviceInfo deviceInfo;
    /**
     * Boxed so it stays null when the intent has no extras; both null and false hide the thanks
     * line.
     */
    private Boolean openedFromFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_club_users);
        // Must follow setContentView because binding looks up views in the inflated layout, and
        // setupToolbar below needs mToolbar already bound.
        ButterKnife.bind(this);
        setupToolbar();
        deviceInfo = DeviceInfo.getInstance(getApplication());
        presenter = new GoldClubUsersPresenter(this);
        if (getIntent().getExtras() != null) {
            // getBoolean gives false when extras exist but this key is absent.
            openedFromFeedback = getIntent().getExtras().getBoolean("open_from_negative_feedback");
        }
        if (openedFromFeedback != null && openedFromFeedback) {
            mThanksForFeedback.setVisibility(View.VISIBLE);
        } else {
            mThanksForFeedback.setVisibility(View.GONE);
        }
        mBigParagraph.setText(buildParagraph());
        // SRC_IN replaces the colour of each field's background with the separator gray, keeping
        // the background's shape.
        mGoldName.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.graySeparator), PorterDuff.Mode.SRC_IN);
        mGoldEmail.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.graySeparator), PorterDuff.Mode.SRC_IN);
        hideKeyboard();
    }

    @OnClick(R.id.btnSubmit)
    public void submit(View view) {
        // The typed texts are passed untrimmed; the device values come from the DeviceInfo fetched
        // in onCreate.
        presenter.validateAndSubmit(mGoldName.getText().toString(), mGoldEmail.getText().toString(),
                deviceInfo.getDeviceManufacturer(), deviceInfo.getDeviceModel(), deviceInfo.getDeviceResolution(), deviceInfo.getDeviceDensity(), deviceInfo.getDeviceLanguage(),
                deviceInfo.getDeviceOs(), deviceInfo.getDeviceOsVersion(), deviceInfo.getAppVersionName());
    }

    /**
     * Joins three string resources and colours only the middle one. With a 20-character first part
     * and a 4-character gold part, for example, the span covers indices 20 to 24.
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
     */
    private Spannable buildParagraph() {
        String paragraphFirst = getString(R.string.act_gold_paragraph_first);
        String paragraphGold = getString(R.string.act_gold_paragraph_gold_text);
        String paragraphLast = getString(R.string.act_gold_paragraph_last);
        Spannable spannable = new SpannableString(paragraphFirst + paragraphGold + paragraphLast);
        int start = paragraphFirst.length();
        int end = start + paragraphGold.length();
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.gold_user_gold_text_color)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void closeScreen() {
        onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attach();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detach();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle(getString(R.string.gold_users));
        ab.setDisplayHomeAsUpEnabled(true);
        // SRC_ATOP paints the arrow white while keeping its transparent areas.
        final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is closed before leaving; super is still called for every item,
            // including home.
            hideKeyboard();
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showSuccess(Response response) {
        // The response is not used; success shows a confirmation dialog and records an analytics
        // event.
        GoldClubSuccessDialog.newInstance().show(getSupportFragmentManager(), GoldClubSuccessDialog.TAG);
        AnalyticsTracker.trackGoldUsersSignedUp(this);
    }

    @Override
    public void showMessage(String message) {
        // The snackbar is anchored to the window's content root, so it shows regardless of which
        // view has focus.
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), message);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
