/*
 * Shows a toolbar with an up arrow over a WebView, and the WebView loads the privacy policy page
 * bundled in the app's assets. ButterKnife.bind is called on the activity in onCreate, and the
 * Unbinder it returns is released and cleared in onDestroy.
 */
package com.weltemex.walli.mvp.privacy_policy;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;

/**
 * Shows the privacy policy from the page the app ships in its assets.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    protected Toolbar mToolbar;
    protected WebView mWebView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_page);
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mWebView.loadUrl("file:///android_asset/privacy_policy.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before binding, or a second call after the
        // unbinder was cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
