/*
 * Shows a layout with a toolbar whose up arrow acts as back, plus an onClick handler that passes a
 * web address, an app package name and a second address to AppUtils.openAppOrUrl.
 */
package com.weltemex.walli.mvp.win_art_prints;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.util.AppUtils;

/**
 * Announces the art prints contest. The contest runs on the app's Instagram page, which the button
 * opens, in the Instagram app where it is installed.
 */
public class WinArtPrintsActivity extends BaseActivity {

    protected Toolbar mToolbar;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_art_prints_contest);
        unbinder = ButterKnife.bind(this);

        // setSupportActionBar must come before getSupportActionBar, which is used for the up
        // arrow.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field keeps unbind from running twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The View argument is ignored, so any view wired to this method opens the same page.
     */
    public void onClick(View view) {
        AppUtils.openAppOrUrl(this, "https://www.instagram.com/exampleapp",
                "com.instagram.android", "http://instagram.com/_u/exampleapp");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
