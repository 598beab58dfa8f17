/*
 * Binds the image view, toolbar and progress bar into the fullscreen activity's fields, throwing
 * an exception that names the field if a view is missing or has another type. unbind nulls those
 * fields and throws IllegalStateException if called a second time.
 */
package com.weltemex.walli.mvp.wallpaper_fullscreen;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class WallpaperFullscreenActivity_ViewBinding implements Unbinder {
  private WallpaperFullscreenActivity target;

  public WallpaperFullscreenActivity_ViewBinding(WallpaperFullscreenActivity target, View source) {
    this.target = target;

    target.mIvWallpaper = Utils.findRequiredViewAsType(source, R.id.ivFullscreenWallpaper, "field 'mIvWallpaper'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_wallpaper_full, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WallpaperFullscreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.mIvWallpaper = null;
    target.mToolbar = null;
    target.mProgressBar = null;
  }
}
