/*
 * Shows one artwork full screen. onCreate reads the Artwork parcel from the intent and loads its
 * stored full-screen URL into the image view at once; when the network is up, it also asks the
 * presenter for a fresh download URL. The presenter answers with showFullscreenImage or
 * showLoadError, and only between onResume and onPause. showFullscreenImage loads the new image
 * and saves its URL on the artwork through ArtworkRepository, so a later opening can start from
 * it.
 */
package com.weltemex.walli.mvp.wallpaper_fullscreen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.weltemex.walli.R;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.widget.SnackbarHelper;

/**
 * Activity which displays full screen wallpaper
 */
public class WallpaperFullscreenActivity extends BaseActivity implements FullscreenView {

    @BindView(R.id.ivFullscreenWallpaper)
    protected ImageView mIvWallpaper;

    @BindView(R.id.toolbar_wallpaper_full)
    protected Toolbar mToolbar;

    @BindView(R.id.loading)
    protected ProgressBar mProgressBar;

    private WallpaperFullscreenPresenter presenter;

    private Artwork artwork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_fullscreen);
        ButterKnife.bind(this);

        // The intent must carry an Artwork under "artwork"; loadImage and showFullscreenImage use
        // it without a null check.
        artwork = getIntent().getParcelableExtra("artwork");
        // Created before loadImage, which may call it right away.
        presenter = new WallpaperFullscreenPresenter(this);
        loadImage();
        setupToolbar();
        // The layout flags set in setupToolbar let content draw under the status bar; padding the
        // container by the bar's height moves it back below.
        findViewById(R.id.ll).setPadding(0, getStatusBarHeight(), 0, 0);
    }

    private void loadImage() {
        // Hidden again when the Glide request delivers a resource, or at once when there is no
        // network.
        mProgressBar.setVisibility(View.VISIBLE);

        // Placeholder and error use the same gray drawable, so a missing or failed image shows the
        // same gray. DiskCacheStrategy.ALL keeps both source and transformed data on disk, and
        // dontAnimate skips the transition.
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.drawable.dummy_wallpaper_gray)
                .error(R.drawable.dummy_wallpaper_gray)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        String url = null;
        // An empty stored URL becomes null, so Glide gets a null model and shows the gray drawable
        // instead of making a request.
        if(TextUtils.isEmpty(artwork.getFullScreenURL()))
            url = null;
        else url = artwork.getFullScreenURL();

        Glide.with(this)
                .load(url)
                .apply(myOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide apply the error drawable itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mIvWallpaper);

        // Without network no fresh URL is requested; any image from the stored URL stays, and a
        // snackbar reports the missing connection.
        if (app.isNetworkAvailable())
            presenter.loadDownloadUrl(artwork.getId());
        else {
            mProgressBar.setVisibility(View.GONE);
            SnackbarHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pause below, so the presenter delivers responses only while the screen is in
        // the foreground.
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");

        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_toolbar_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Lets the layout extend under the status bar while keeping its insets stable as system
        // bars change.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; if it is missing, the identifier is
        // 0 and the height stays 0, which leaves no top padding.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showFullscreenImage(final ArtworkDownloadURL url) {
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.drawable.dummy_wallpaper_gray)
                .error(R.drawable.dummy_wallpaper_gray)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        // Same rule as in loadImage: an empty URL becomes null.
        String imageUrl = TextUtils.isEmpty(url.getImage()) ? null : url.getImage();
        Glide.with(this)
                .load(imageUrl)
                .apply(myOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mIvWallpaper);

        // Stores the returned value, even an empty one, so the next loadImage for this artwork
        // starts from it.
        artwork.setFullScreenURL(url.getImage());
        ArtworkRepository.getInstance().saveArtwork(artwork);
    }

    @Override
    public void showLoadError() {
        mProgressBar.setVisibility(View.GONE);
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_try_again));
    }
}
