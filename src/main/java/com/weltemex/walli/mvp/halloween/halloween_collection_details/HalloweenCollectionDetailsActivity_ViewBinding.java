/*
 * Connects HalloweenCollectionDetailsActivity to its layout. The constructor looks up each
 * annotated view by id, assigns it to the matching field and wires the unlock button to the
 * activity's onClick. Each lookup throws an exception naming the field if the view is missing or
 * has the wrong type. unbind reverses this once, clearing the fields and the button's listener.
 */
package com.weltemex.walli.mvp.halloween.halloween_collection_details;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.weltemex.walli.R;

public class HalloweenCollectionDetailsActivity_ViewBinding implements Unbinder {
  private HalloweenCollectionDetailsActivity target;

  /**
   * Kept separately so unbind can detach the listener after the activity's field is nulled.
   */
  private View viewUnlockBtn;

  public HalloweenCollectionDetailsActivity_ViewBinding(final HalloweenCollectionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvPreviewArtworks, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_halloween_wallpaper_details, "field 'mToolbar'", Toolbar.class);
    target.mArtistAvatar = Utils.findRequiredViewAsType(source, R.id.halloween_artist_avatar_iv, "field 'mArtistAvatar'", RoundedImageView.class);
    target.mArtistName = Utils.findRequiredViewAsType(source, R.id.halloween_artist_name, "field 'mArtistName'", AppCompatTextView.class);
    target.mArtistBio = Utils.findRequiredViewAsType(source, R.id.halloween_artist_bio, "field 'mArtistBio'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.unlock_btn, "field 'mUnlockBtn' and method 'onClick'");
    target.mUnlockBtn = Utils.castView(view, R.id.unlock_btn, "field 'mUnlockBtn'", AppCompatButton.class);
    viewUnlockBtn = view;
    // The debouncing listener suppresses rapid repeated taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutUnlock = Utils.findRequiredViewAsType(source, R.id.collection_layout_unlock, "field 'mLayoutUnlock'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HalloweenCollectionDetailsActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mArtistAvatar = null;
    target.mArtistName = null;
    target.mArtistBio = null;
    target.mUnlockBtn = null;
    target.mLayoutUnlock = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewUnlockBtn.setOnClickListener(null);
    viewUnlockBtn = null;
  }
}
