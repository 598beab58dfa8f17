/*
 * Reads a Category parcelable from the intent and titles the toolbar with its name. It then builds
 * a two-tab pager, each tab a FragmentArtworkTab for the category id with a different sort. The
 * TabLayout takes its tabs and titles from the pager's adapter. The toolbar's up arrow behaves as
 * back.
 */
package com.weltemex.walli.mvp.categories_feed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.weltemex.walli.R;
import com.weltemex.walli.models.Category;
import com.weltemex.walli.mvp.artwork.FragmentArtworkTab;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.base.FragmentTabsAdapter;

/**
 * The feed of the category in the "category" extra, in a recent and a popular tab.
 */
public class CategoriesFeedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_feed);

        // This extra is required: if it is absent, category is null and the title line below
        // throws NullPointerException.
        Category category = getIntent().getParcelableExtra("category");

        Toolbar toolbar = (Toolbar) findViewById(R.id.categories_feed_toolbar);
        // The two getSupportActionBar calls below act on this toolbar once it is installed as the
        // action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(category.getCategoryName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Tabs appear in the order added: position 0 is recent, position 1 popular.
        FragmentTabsAdapter tabsAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        tabsAdapter.addTab(FragmentArtworkTab.newInstance("recent", category.getId()), getString(R.string.artwork_recent_tab));
        tabsAdapter.addTab(FragmentArtworkTab.newInstance("popular", category.getId()), getString(R.string.artwork_popular_tab));

        ViewPager pager = (ViewPager) findViewById(R.id.categories_feed_pager);
        pager.setAdapter(tabsAdapter);
        ((TabLayout) findViewById(R.id.categories_feed_tabs)).setupWithViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves as back, so it returns to whatever screen is below instead of a fixed parent.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
