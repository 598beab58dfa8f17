/*
 * Connects the artwork row holder to its layout: the constructor looks up thirteen views by
 * resource id in the given root view and stores them in the holder's fields, and unbind sets those
 * same fields back to null. An instance binds one holder, and a second unbind is rejected.
 */
package com.weltemex.walli.mvp.artwork;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.CircleImageView;

public class ArtworkAdapter$ArtworkViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  private ArtworkAdapter.ArtworkViewHolder target;

  public ArtworkAdapter$ArtworkViewHolder_ViewBinding(ArtworkAdapter.ArtworkViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException if the id is absent or the view is not of the
    // given class, with the quoted field description in the message, so a layout change fails here
    // rather than at first use.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.feed_item_container, "field 'mContainer'", RelativeLayout.class);
    target.mArtistName = Utils.findRequiredViewAsType(source, R.id.tvArtistName, "field 'mArtistName'", TextView.class);
    target.mArtistLocation = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'mArtistLocation'", TextView.class);
    target.mTvLikes = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'mTvLikes'", TextView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.tvFooterText, "field 'mFooter'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.ivArtistAvatar, "field 'mAvatar'", CircleImageView.class);
    target.mWallpaper = Utils.findRequiredViewAsType(source, R.id.ivWallpaper, "field 'mWallpaper'", ImageView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.ivHeart, "field 'mIvLike'", ImageView.class);
    // Plain View fields only need the view to be present, so no type is checked for them.
    target.mTopBoder = Utils.findRequiredView(source, R.id.top_border, "field 'mTopBoder'");
    target.mBottomBorder = Utils.findRequiredView(source, R.id.bottom_border, "field 'mBottomBorder'");
    target.subscribed = Utils.findRequiredViewAsType(source, R.id.subscribed, "field 'subscribed'", TextView.class);
    target.subscribeDescriptionUpArrowIcon = Utils.findRequiredView(source, R.id.subscribe_description_up_arrow_icon, "field 'subscribeDescriptionUpArrowIcon'");
    target.subscribeDescription = Utils.findRequiredView(source, R.id.subscribe_description, "field 'subscribeDescription'");
  }

  @Override
  public void unbind() {
    ArtworkAdapter.ArtworkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the holder's fields, so a second call fails the check above
    // instead of running again.
    this.target = null;

    target.mContainer = null;
    target.mArtistName = null;
    target.mArtistLocation = null;
    target.mTvLikes = null;
    target.mFooter = null;
    target.mAvatar = null;
    target.mWallpaper = null;
    target.mIvLike = null;
    target.mTopBoder = null;
    target.mBottomBorder = null;
    target.subscribed = null;
    target.subscribeDescriptionUpArrowIcon = null;
    target.subscribeDescription = null;
  }
}
