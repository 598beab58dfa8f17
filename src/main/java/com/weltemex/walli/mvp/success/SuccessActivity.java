/*
 * Shows one RecyclerView built in code, whose rows are a list of layout ids chosen in onCreate
 * from preference flags, with separate flags for upgrade buyers. The SuccessPresenter created
 * there fetches the two artwork rows. Results come back through showArtworks and
 * showRefreshedArtworks, which fill the adapter, and errors come back as a snackbar. The activity
 * is also the adapter's click listener, turning taps into a preview, a share chooser, the artist
 * profile, the upgrade screen or the ad offer wall. The presenter is resumed and paused along with
 * the activity.
 */
package com.weltemex.walli.mvp.success;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.weltemex.walli.R;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.artist_public_profile.ArtistPublicProfileActivity;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.upgrade.UpgradeActivity;
import com.weltemex.walli.mvp.wallpaper_preview_feed.WallpaperPreviewActivity;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.AdManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shown after a download of the artwork in the "artwork" extra: share it, more from its artist and
 * artworks the user might like.
 */
public class SuccessActivity extends BaseActivity implements SuccessView, SuccessAdapter.SuccessClickListener {

    private Artwork artwork;
    private SuccessAdapter adapter;
    private SuccessPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry this extra, because getArtistId is called on it below
        // without a check.
        artwork = getIntent().getParcelableExtra("artwork");

        // The rows the success cards turn on (their premium forms for upgrade users, who get no app
        // wall). The adapter redraws the might-like row at index 2 and the more-from row at index 3.
        boolean premium = AppPreferences.isUpgradePurchased(this);
        // For example, a non-premium user with the gallery and artist flags on and the artworks
        // and app-wall flags off gets the rows success, share and more-from.
        ArrayList<Integer> items = new ArrayList<>(Arrays.asList(R.layout.rv_success_item));
        if (premium ? AppPreferences.isSuccessGalleryCardPremium(this) : AppPreferences.isSuccessGalleryCard(this))
            items.add(R.layout.rv_share_item);
        if (premium ? AppPreferences.isSuccessArtworksCardPremium(this) : AppPreferences.isSuccessArtworksCard(this))
            items.add(R.layout.rv_might_like_item);
        if (premium ? AppPreferences.isSuccessArtistCardPremium(this) : AppPreferences.isSuccessArtistCard(this))
            items.add(R.layout.rv_more_from_item);
        if (!premium && AppPreferences.isSuccessMobvistaCard(this))
            items.add(R.layout.rv_success_appwall_item);
        // Both artwork lists start empty and are filled later through updateMoreFromArtist and
        // updateMightLike.
        adapter = new SuccessAdapter(items, new ArrayList<Artwork>(), new ArrayList<Artwork>(), artwork,
                getString(R.string.success_title), getString(R.string.success_paragraph), this, this,
                null, null, null, null, null);

        // The list is set as the whole content view, so the screen has no toolbar of its own;
        // onToolbarBound installs one as the action bar when it is called.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);

        // Two requests go out at once, both keyed by the artwork's artist id. They may complete in
        // either order, and each fills its own row.
        presenter = new SuccessPresenter(this);
        presenter.loadArtworks(artwork.getArtistId());
        presenter.refreshArtworks(artwork.getArtistId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the up press as handled, so super is not consulted.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showArtworks(ArrayList<Artwork> artworks) {
        adapter.updateMoreFromArtist(artworks, artwork);
    }

    @Override
    public void showRefreshedArtworks(ArrayList<Artwork> artworks) {
        adapter.updateMightLike(artworks);
    }

    @Override
    public void showError(String error) {
        // android.R.id.content is the root of the activity's content, so the snackbar has an
        // anchor whatever rows are showing.
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), error);
    }

    @Override
    public void onToolbarBound(Toolbar mToolbar) {
        setSupportActionBar(mToolbar);
        // The title is set empty so the activity label does not appear on the toolbar.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onPremiumClick() {
        startActivity(new Intent(this, UpgradeActivity.class));
    }

    @Override
    public void onArtworkClick(Artwork artwork) {
        // Taps that carry no artwork are ignored.
        if (artwork == null) return;
        Intent intent = new Intent(this, WallpaperPreviewActivity.class);
        intent.putExtra("artwork", artwork);
        startActivity(intent);
    }

    @Override
    public void onShareClick(Artwork artwork) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Shares plain text: a title of Sunset, for example, gives "Sunset " followed by the
        // thumbnail URL.
        share.putExtra(Intent.EXTRA_TEXT, artwork.getTitle() + " " + artwork.getThumbUrl());
        // The chooser takes the artwork title as its heading, so the system asks which app to
        // share with.
        startActivity(Intent.createChooser(share, artwork.getTitle()));
    }

    @Override
    public void onArtistClick(Artwork artwork) {
        Intent intent = new Intent(this, ArtistPublicProfileActivity.class);
        intent.putExtra("artwork", artwork);
        startActivity(intent);
    }

    @Override
    public void onAppWallClick() {
        AdManager.openOfferWall(this);
    }
}
