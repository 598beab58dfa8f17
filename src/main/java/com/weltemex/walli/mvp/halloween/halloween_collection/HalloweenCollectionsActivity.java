/*
 * Shows the Halloween collection as a two-column grid under a collapsing app bar with a banner
 * image, and opens the details screen for a tapped artwork. onCreate binds views with ButterKnife,
 * attaches the adapter, loads the banner, registers an app bar offset listener and sets up the
 * toolbar. The offset listener and applyStatusBarColor share statusBarColor, so the window's
 * status bar color is set only when the chosen color resource changes.
 */
package com.weltemex.walli.mvp.halloween.halloween_collection;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.halloween.halloween_collection_details.HalloweenCollectionDetailsActivity;
import com.weltemex.walli.mvp.halloween.models.HalloweenArtwork;
import com.weltemex.walli.mvp.widget.ConstraintImageView;

public class HalloweenCollectionsActivity extends BaseActivity implements ArtworkClickListener {

    @BindView(R.id.rvCollectionsArtworks)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_halloween_wallpaper_collection)
    Toolbar mToolbar;
    @BindView(R.id.app_bar_wallpaper_preview)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapse_wallpaper_preview)
    CollapsingToolbarLayout mCollapse;
    @BindView(R.id.halloween_banner_iv)
    ConstraintImageView mHeaderImageView;

    private HalloweenCollectionAdapter adapter;
    private int statusBarColor = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halloween_collections);
        ButterKnife.bind(this);

        // The activity serves as both the click listener and the context.
        adapter = new HalloweenCollectionAdapter(this, this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        ImageLoader.loadInto(this, mHeaderImageView,
                "https://assets.example/halloween2016/assets/HalloweenBannerNotext.png", Priority.NORMAL);

        // Switch the status bar color as the app bar nears its collapsed state
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Skips repeated callbacks for the same offset.
            private int lastOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (lastOffset != verticalOffset) {
                    lastOffset = verticalOffset;

                    if (mCollapse != null) {
                        // Transparent once the scrolled distance exceeds the total range minus
                        // twice the collapsing layout's minimum height: with range 600 and minimum
                        // height 112 the threshold is 376, so an offset of -400 turns the bar
                        // transparent and -300 keeps the 10 percent black.
                        if (Math.abs(verticalOffset) >
                                appBarLayout.getTotalScrollRange() - (ViewCompat.getMinimumHeight(mCollapse) * 2)) {
                            applyStatusBarColor(R.color.transparent);
                        } else {
                            applyStatusBarColor(R.color.status_bar_10percent_black);
                        }
                    }
                }
            }
        });
        setupToolbar();
    }

    private void applyStatusBarColor(final int colorId) {
        // statusBarColor starts at -1 so the first call applies; setStatusBarColor exists only
        // from Lollipop, so earlier versions keep their default.
        if (statusBarColor != colorId && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The status bar color is drawn only while the window draws system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, colorId));
            statusBarColor = colorId;
        }
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title is hidden and the up arrow shown; getSupportActionBar is non-null here because
        // the toolbar was just set as the action bar.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back; the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View v, int position) {
        HalloweenArtwork artworkModel = adapter.getArtwork(position);

        Bundle args = new Bundle();
        // Passes the artwork as a parcelable under halloween_artwork_extra for
        // HalloweenCollectionDetailsActivity.
        args.putParcelable("halloween_artwork_extra", artworkModel);
        ActivityNavigator.openActivity(this, args, HalloweenCollectionDetailsActivity.class);
    }

    @Override
    public void onRatingChanged(float rating) {

    }
}
