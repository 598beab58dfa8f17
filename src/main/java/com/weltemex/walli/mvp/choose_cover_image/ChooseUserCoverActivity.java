/*
 * Screen for choosing a cover image, with three pager tabs: liked images, history and the device
 * gallery. The toolbar's up arrow is tinted white and, like the back key, goes through
 * onBackPressed. On the device tab, back first returns from an album's images to the album grid,
 * and it leaves the screen only when the grid is already showing. A headless PermissionFragment is
 * attached under a fixed tag while the pager is set up.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.permissions.PermissionFragment;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.base.FragmentTabsAdapter;

public class ChooseUserCoverActivity extends BaseActivity {

    @BindView(R.id.tl_chose_photo)
    TabLayout mTabLayout;

    @BindView(R.id.vp_chose_photo)
    ViewPager mViewPager;

    @BindView(R.id.toolbar_choose_user_cover)
    Toolbar mToolbar;

    private Unbinder unbinder;

    private FragmentTabsAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user_cover);

        unbinder = ButterKnife.bind(this);

        setupToolbar();
        setupViewPager();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void setupViewPager() {
        final String likesTabTitle = getString(R.string.choose_image_like_tab);
        final String deviceTabTitle = getString(R.string.choose_image_device_tab);
        final String historyTabTitle = getString(R.string.choose_image_history_tab);

        pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager());

        // Tab order is likes, history, device, even though the device title is read second. The
        // page index is what onBackPressed uses to find the current fragment.
        pagerAdapter.addTab(FragmentLikesHistoryTab.newInstance(likesTabTitle, 0), likesTabTitle);
        pagerAdapter.addTab(FragmentLikesHistoryTab.newInstance(historyTabTitle, 0), historyTabTitle);
        pagerAdapter.addTab(FragmentDeviceTab.newInstance(), deviceTabTitle);

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The fragment is looked up by tag before adding, because after recreation the
        // FragmentManager restores the earlier one and adding again would create a duplicate.
        PermissionFragment permissionFragment = (PermissionFragment)
                getSupportFragmentManager().findFragmentByTag("readExternalStoragePermission");

        if (permissionFragment == null) {
            permissionFragment = PermissionFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(permissionFragment, "readExternalStoragePermission")
                    .commit();
        }

        // A limit of 3 covers every page of this three-tab pager, so switching tabs keeps the
        // other fragments alive instead of rebuilding them.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.choose_an_image));
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The stock back-arrow drawable is coloured white with SRC_ATOP, which keeps its shape and
        // replaces its colour.
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed so that on the device tab it also steps back from
            // album images to the grid.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only the device tab has a nested level; on any other tab, back leaves the screen at
        // once.
        if (pagerAdapter.getItem(mViewPager.getCurrentItem()) instanceof FragmentDeviceTab) {
            FragmentDeviceTab mFragment = (FragmentDeviceTab)
                    pagerAdapter.getItem(mViewPager.getCurrentItem());
            if (mFragment.isAlbumGridVisible())
                super.onBackPressed();
            else
                ((FragmentDeviceTab) pagerAdapter.getItem(mViewPager.getCurrentItem())).showAlbumGrid();
        } else
            super.onBackPressed();
    }
}
