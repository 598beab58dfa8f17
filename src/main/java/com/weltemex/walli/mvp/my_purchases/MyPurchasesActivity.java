/*
 * Reads the Christmas artworks the repository reports as unlocked, once in onCreate, and shows
 * them in a list, or shows the empty view when there are none. The activity is also the adapter's
 * click listener. A tap sends the chosen ChristmasArtwork, as a parcelable under
 * "christmas_artwork_extra", to the collection details screen through ActivityNavigator.
 */
package com.weltemex.walli.mvp.my_purchases;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.weltemex.walli.R;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.christmas.christmas_collection_details.ChristmasCollectionDetailsActivity;
import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;
import com.weltemex.walli.util.ActivityNavigator;

import java.util.List;

/**
 * Lists the Christmas collections the user owns (the unlocked ones in the database); a tap opens
 * the collection.
 */
public class MyPurchasesActivity extends BaseActivity implements PurchaseClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchases);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // Guarded because getSupportActionBar may return null.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        List<ChristmasArtwork> purchases = ArtworkRepository.getInstance().getUnlockedChristmasArtworks();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PurchasesAdapter(this, purchases, this));
        // The empty view is toggled from the same list the adapter received, so the two agree when
        // the screen is created.
        findViewById(R.id.emptyView).setVisibility(purchases.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts as back, and the call still falls through to super for
            // its return value.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPurchaseClicked(ChristmasArtwork artwork) {
        Bundle bundle = new Bundle();
        // The artwork travels in the bundle under this key; the receiving screen has to read the
        // same string.
        bundle.putParcelable("christmas_artwork_extra", artwork);
        ActivityNavigator.startActivity(this, bundle, ChristmasCollectionDetailsActivity.class);
    }
}
