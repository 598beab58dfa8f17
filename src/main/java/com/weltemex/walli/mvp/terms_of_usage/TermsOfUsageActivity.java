/*
 * Sets up a screen with a toolbar whose up arrow acts as back, and a WebView that loads an HTML
 * page from the app's assets folder.
 */
package com.weltemex.walli.mvp.terms_of_usage;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;

/**
 * Shows the terms of usage from the page the app ships in its assets.
 */
public class TermsOfUsageActivity extends BaseActivity {

    protected Toolbar mToolbar;
    protected WebView mWebView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_usage_page);
        unbinder = ButterKnife.bind(this);

        // The toolbar must be set as the action bar before getSupportActionBar is used for the up
        // arrow.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mWebView.loadUrl("file:///android_asset/terms_of_usage.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the unbinder after the call means unbind runs at most once, even if onDestroy
        // repeats.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled as back, but the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
