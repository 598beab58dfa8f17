/*
 * Connects ChristmasCollectionDetailsActivity's view fields to views under a given root and routes
 * purchase-button clicks to the activity's onClick. unbind undoes both.
 */
package com.weltemex.walli.mvp.christmas.christmas_collection_details;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.weltemex.walli.R;

public class ChristmasCollectionDetailsActivity_ViewBinding implements Unbinder {
    private ChristmasCollectionDetailsActivity target;

    private View purchaseView;

    public ChristmasCollectionDetailsActivity_ViewBinding(final ChristmasCollectionDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a wrong view type fails with a message naming
        // the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvPreviewArtworks, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_christmas_wallpaper_details, "field 'mToolbar'", Toolbar.class);
        target.mArtistAvatar = Utils.findRequiredViewAsType(source, R.id.christmas_artist_avatar_iv, "field 'mArtistAvatar'", RoundedImageView.class);
        target.mArtistName = Utils.findRequiredViewAsType(source, R.id.christmas_artist_name, "field 'mArtistName'", AppCompatTextView.class);
        target.mArtistBio = Utils.findRequiredViewAsType(source, R.id.christmas_artist_bio, "field 'mArtistBio'", AppCompatTextView.class);
        // The purchase button is looked up once and serves as both the field and the click target.
        view = Utils.findRequiredView(source, R.id.purchase_button, "field 'mPurchaseButton' and method 'onClick'");
        target.mPurchaseButton = Utils.castView(view, R.id.purchase_button, "field 'mPurchaseButton'", AppCompatTextView.class);
        // Kept so that unbind can detach the click listener.
        purchaseView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not launch the
        // purchase flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChristmasCollectionDetailsActivity target = this.target;
        // target is cleared first, so a second call fails here instead of touching fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mToolbar = null;
        target.mArtistAvatar = null;
        target.mArtistName = null;
        target.mArtistBio = null;
        target.mPurchaseButton = null;

        // Removing the listener drops the view's reference to the activity that the anonymous
        // listener holds.
        purchaseView.setOnClickListener(null);
        purchaseView = null;
    }
}
