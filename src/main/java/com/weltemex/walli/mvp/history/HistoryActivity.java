package com.weltemex.walli.mvp.history;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.profile.FragmentProfileTab;

/**
 * The user's download history: the profile's downloaded tab on a screen of its own.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_list);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_profile_list));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.profile_list_frame, FragmentProfileTab.newInstance(tabName()))
                    .commit();
        }
    }

    /**
     * The FragmentProfileTab tab this screen shows.
     */
    protected String tabName() {
        return getString(R.string.profile_downloaded_tab);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
