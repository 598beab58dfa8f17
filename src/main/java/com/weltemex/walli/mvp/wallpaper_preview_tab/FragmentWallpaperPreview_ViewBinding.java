/*
 * Connects a FragmentWallpaperPreview to views found under a given root view. The constructor
 * looks up each required view by id, stores it in the fragment's fields, and routes clicks on the
 * preview image to the fragment's itemClicks. unbind later clears those fields and the click
 * listener, and it may run only once per binding.
 */
package com.weltemex.walli.mvp.wallpaper_preview_tab;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.SquareImageView;

public class FragmentWallpaperPreview_ViewBinding implements Unbinder {
  private FragmentWallpaperPreview target;

  /**
   * Kept only so unbind can remove the click listener it set on the preview image.
   */
  private View viewPreviewWallpaper;

  public FragmentWallpaperPreview_ViewBinding(final FragmentWallpaperPreview target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_wallpaper_preview, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvArtistArtworks, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up as a plain View first because the same view both fills mPreviewWallpaper and
    // receives the click listener; the message names both uses so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.ivPreviewWallpaper, "field 'mPreviewWallpaper' and method 'itemClicks'");
    target.mPreviewWallpaper = Utils.castView(view, R.id.ivPreviewWallpaper, "field 'mPreviewWallpaper'", SquareImageView.class);
    viewPreviewWallpaper = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClicks(p0);
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_wallpaper_preview, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapse = Utils.findRequiredViewAsType(source, R.id.collapse_wallpaper_preview, "field 'mCollapse'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    FragmentWallpaperPreview target = this.target;
    // A second unbind fails here rather than touching a fragment whose bindings are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mPreviewWallpaper = null;
    target.mAppBarLayout = null;
    target.mCollapse = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    viewPreviewWallpaper.setOnClickListener(null);
    viewPreviewWallpaper = null;
  }
}
