/*
 * Connects the header row's views to the fields of ArtworkPreviewHeaderViewHolder and sends taps
 * on seven of them to its itemClicks method. The constructor looks up each layout id in the source
 * view, casts it into the matching holder field, and keeps every clickable view in a field of its
 * own. unbind later uses those fields to detach the listeners and clear all references. Only one
 * unbind per binding is allowed, because the first call nulls target and any later call throws.
 */
package com.weltemex.walli.mvp.wallpaper_preview_tab;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.CircleImageView;

public class ArtworkPreviewArtworksAdapter$ArtworkPreviewHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private ArtworkPreviewArtworksAdapter.ArtworkPreviewHeaderViewHolder target;

  /**
   * These seven fields exist only so unbind can remove the click listeners it attached. Two of
   * them, for download and set-wallpaper, have no matching field on the holder.
   */
  private View artistInfoRootView;

  private View heartView;

  private View likesView;

  private View artistName2View;

  private View bioView;

  private View downloadView;

  private View setWallpaperView;

  /**
   * Any required id missing from source makes ButterKnife throw an IllegalStateException naming
   * the field or method in the description string, so a layout change that drops one of these ids
   * fails on the first bind.
   */
  public ArtworkPreviewArtworksAdapter$ArtworkPreviewHeaderViewHolder_ViewBinding(
      final ArtworkPreviewArtworksAdapter.ArtworkPreviewHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used, rather than findRequiredViewAsType, for views that also need a
    // listener, because the uncast View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlArtistInfo, "field 'artistInfoRoot' and method 'itemClicks'");
    target.artistInfoRoot = Utils.castView(view, R.id.rlArtistInfo, "field 'artistInfoRoot'", RelativeLayout.class);
    artistInfoRootView = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier tap is still
    // being handled, so a fast double tap calls itemClicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClicks(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvPreviewTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivArtistAvatar, "field 'mIvAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPreviewHeart, "field 'mIvHeart' and method 'itemClicks'");
    target.mIvHeart = Utils.castView(view, R.id.ivPreviewHeart, "field 'mIvHeart'", ImageView.class);
    heartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreviewLike, "field 'mTvLikes' and method 'itemClicks'");
    target.mTvLikes = Utils.castView(view, R.id.tvPreviewLike, "field 'mTvLikes'", AppCompatTextView.class);
    likesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClicks(p0);
      }
    });
    target.mTvArtistName = Utils.findRequiredViewAsType(source, R.id.tvArtistName, "field 'mTvArtistName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvArtistName2, "field 'mTvArtistName2' and method 'itemClicks'");
    target.mTvArtistName2 = Utils.castView(view, R.id.tvArtistName2, "field 'mTvArtistName2'", AppCompatTextView.class);
    artistName2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClicks(p0);
      }
    });
    target.mTvArtistCountry = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'mTvArtistCountry'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvArtistBio, "field 'mTvArtistBio' and method 'itemClicks'");
    target.mTvArtistBio = Utils.castView(view, R.id.tvArtistBio, "field 'mTvArtistBio'", AppCompatTextView.class);
    bioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClicks(p0);
      }
    });
    target.mTvCopyRightText = Utils.findRequiredViewAsType(source, R.id.tvCopyRightName, "field 'mTvCopyRightText'", AppCompatTextView.class);
    target.mLayoutTopAd = Utils.findRequiredViewAsType(source, R.id.artwork_ad_top, "field 'mLayoutTopAd'", LinearLayout.class);
    target.subscribed = Utils.findRequiredViewAsType(source, R.id.subscribed, "field 'subscribed'", TextView.class);
    // Only the click is wanted here, so the holder gets no field and the view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnPreviewDownload, "method 'itemClicks'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetWallpaper, "method 'itemClicks'");
    setWallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClicks(p0);
      }
    });
  }

  /**
   * Frees the header's views so the holder does not keep them alive after its row is gone.
   */
  @Override
  public void unbind() {
    ArtworkPreviewArtworksAdapter.ArtworkPreviewHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so an exception in the steps below still leaves the binding
    // marked as cleared.
    this.target = null;

    target.artistInfoRoot = null;
    target.mTvTitle = null;
    target.mIvAvatar = null;
    target.mIvHeart = null;
    target.mTvLikes = null;
    target.mTvArtistName = null;
    target.mTvArtistName2 = null;
    target.mTvArtistCountry = null;
    target.mTvArtistBio = null;
    target.mTvCopyRightText = null;
    target.mLayoutTopAd = null;
    target.subscribed = null;

    // Listeners are detached as well as nulled, because the anonymous listeners hold a reference
    // to the holder through target.
    artistInfoRootView.setOnClickListener(null);
    artistInfoRootView = null;
    heartView.setOnClickListener(null);
    heartView = null;
    likesView.setOnClickListener(null);
    likesView = null;
    artistName2View.setOnClickListener(null);
    artistName2View = null;
    bioView.setOnClickListener(null);
    bioView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    setWallpaperView.setOnClickListener(null);
    setWallpaperView = null;
  }
}
