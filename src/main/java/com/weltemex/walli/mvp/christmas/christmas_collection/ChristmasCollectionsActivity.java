/*
 * Screen with a collapsing banner header over a two-column grid of Christmas artworks. onCreate
 * binds views with ButterKnife, builds the adapter with the activity as its click listener, loads
 * the banner with Glide, and adds an app bar offset listener that switches the status bar color as
 * the header scrolls. It then sets up the toolbar and starts IabSetupService. A tile click wraps
 * the chosen ChristmasArtwork in a Bundle and opens ChristmasCollectionDetailsActivity, and
 * onDestroy releases the bound views.
 */
package com.weltemex.walli.mvp.christmas.christmas_collection;

import android.content.Intent;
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltemex.walli.R;
import com.weltemex.walli.listeners.ArtworkInteractionListener;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.christmas.christmas_collection_details.ChristmasCollectionDetailsActivity;
import com.weltemex.walli.mvp.christmas.decoration.GridSpacingDecoration;
import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;
import com.weltemex.walli.mvp.christmas.tasks.IabSetupService;
import com.weltemex.walli.mvp.widget.ConstraintImageView;
import com.weltemex.walli.util.ActivityNavigator;

/**
 * Acts as the adapter's ArtworkInteractionListener; only item clicks are handled, and the rating
 * callback does nothing.
 */
public class ChristmasCollectionsActivity extends BaseActivity
        implements ArtworkInteractionListener
{

    @BindView(R.id.rvCollectionsArtworks)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar_christmas_wallpaper_collection)
    Toolbar mToolbar;

    @BindView(R.id.app_bar_wallpaper_preview)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.collapse_wallpaper_preview)
    CollapsingToolbarLayout mCollapse;

    @BindView(R.id.christmas_banner_iv)
    ConstraintImageView mHeaderImageView;

    /**
     * Remembers the last applied color resource so repeated offsets do not set the same color
     * again; -1 means no color has been applied yet.
     */
    private int statusBarColor = -1;
    private ChristmasArtworkAdapter adapter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_christmas_collections);

        // Must run after setContentView so the bound ids resolve; every @BindView field is used
        // below.
        unbinder = ButterKnife.bind(this);

        // Setup recycler view.
        adapter = new ChristmasArtworkAdapter(this, this);

        // The span count of 2 has to match the 2 given to GridSpacingDecoration, or offsets are
        // computed for the wrong columns.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(2,
                getResources().getDimensionPixelSize(R.dimen.christmas_artwork_padding),
                true));

        // The same gray drawable is used while loading and on failure, and dontAnimate skips the
        // fade-in.
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.drawable.dummy_wallpaper_gray)
                .error(R.drawable.dummy_wallpaper_gray)
                .dontAnimate();

        // Glide.with(this) ties the request to the activity's lifecycle.
        Glide.with(this)
                .load("https://cdn.example/" +
                        "christmas2017/assets/ChristmasBannerCollections2017.jpg")
                .apply(myOptions)
                .into(mHeaderImageView);

        // Set up app bar and change status bar color depending toolbar visibility.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            // Offset callbacks can repeat the same value, so the last one is kept to skip needless
            // work.
            private int lastOffset = 0;

            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset)
            {
                if (lastOffset != verticalOffset)
                {
                    lastOffset = verticalOffset;
                    // mCollapse is nulled by unbind in onDestroy, so a late callback does nothing.
                    if (mCollapse != null)
                    {
                        // Offsets are 0 when expanded and grow negative while collapsing; with a
                        // scroll range of 400 and a minimum height of 56 the threshold is 288, so
                        // offsets below -288 give transparent and the rest 10% black.
                        if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() -
                                ViewCompat.getMinimumHeight(mCollapse) * 2)
                        {
                            applyStatusBarColor(R.color.transparent);
                        } else
                        {
                            applyStatusBarColor(R.color.status_bar_10percent_black);
                        }
                    }
                }
            }
        });

        setupToolbar();
        // Started on every creation of this screen; nothing here waits for the service or its
        // result.
        startService(new Intent(this, IabSetupService.class));

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Unbinding twice throws, so the reference is cleared after the first call.
        if (unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void applyStatusBarColor(int colorResId)
    {
        // setStatusBarColor needs API 21 (Lollipop); on older versions nothing changes and
        // statusBarColor stays -1.
        if (statusBarColor != colorResId && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            // The window must draw system bar backgrounds for the status bar color to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, colorResId));
            statusBarColor = colorResId;
        }
    }

    @Override
    public void onRatingChanged(float rating)
    {
        // We don't need to handle rating for being unused in christmas wp.
    }

    private void setupToolbar()
    {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // Not null here because setSupportActionBar was just given the toolbar.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // Up behaves like back, but the item still goes on to super, whose result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(final View view, final int position)
    {

        ChristmasArtwork artworkModel = adapter.getArtwork(position);
        Bundle bundle = new Bundle();
        // The artwork is passed to the details screen as a Parcelable under this key.
        bundle.putParcelable("christmas_artwork_extra", artworkModel);
        ActivityNavigator.startActivity(this, bundle, ChristmasCollectionDetailsActivity.class);
    }
}
