/*
 * Shows the rate-the-app screen with a back-arrow toolbar and logs a screen view on creation.
 * Tapping the five-stars button hands off to AppUtils.rateApp and logs the tap with the "Rate us
 * screen" source.
 */
package com.weltemex.walli.mvp.rate;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.AppUtils;

public class RateAppActivity extends BaseActivity {

    @BindView(R.id.toolbar_rate_app) protected Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_app);
        // Binding must follow setContentView, so the views exist, and must come before
        // setupToolbar, which uses the bound toolbar.
        ButterKnife.bind(this);
        setupToolbar();
        AnalyticsTracker.trackRateAppScreenViewed(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
               // Home hides the keyboard and then runs the normal back action, so the
               // toolbar arrow acts like system back.
               hideKeyboard();
                onBackPressed();
                break;
        }
        // Every item, home included, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        //initiate top toolbar
        this.setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        // A single space leaves the toolbar title visually empty.
        actionBar.setTitle(" ");
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The support library's back arrow is tinted black before it becomes the up indicator.
        final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }


    @OnClick(R.id.btnRateFiveStars)
    protected void rateClick(View view){
        AppUtils.rateApp(this);
        AnalyticsTracker.trackRateAppButtonTapped("Rate us screen", this);
    }

}
