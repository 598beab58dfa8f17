/*
 * Binds the five views that ChristmasCollectionsActivity marks with @BindView by looking each id
 * up in a source view, checking its type, and assigning it to the activity's field. unbind nulls
 * those fields and the stored activity, so a binding can be released only once.
 */
package com.weltemex.walli.mvp.christmas.christmas_collection;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.ConstraintImageView;

public class ChristmasCollectionsActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from the constructor until unbind, and so also marks whether the bindings are
   * still active.
   */
  private ChristmasCollectionsActivity boundActivity;

  public ChristmasCollectionsActivity_ViewBinding(ChristmasCollectionsActivity activity, View source) {
    this.boundActivity = activity;

    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvCollectionsArtworks, "field 'mRecyclerView'", RecyclerView.class);
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_christmas_wallpaper_collection, "field 'mToolbar'", Toolbar.class);
    activity.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_wallpaper_preview, "field 'mAppBarLayout'", AppBarLayout.class);
    activity.mCollapse = Utils.findRequiredViewAsType(source, R.id.collapse_wallpaper_preview, "field 'mCollapse'", CollapsingToolbarLayout.class);
    activity.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.christmas_banner_iv, "field 'mHeaderImageView'", ConstraintImageView.class);
  }

  @Override
  public void unbind() {
    ChristmasCollectionsActivity activity = this.boundActivity;
    // A second unbind finds the reference already cleared and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;

    // Nulling the fields stops the activity from holding views after it is destroyed.
    activity.mRecyclerView = null;
    activity.mToolbar = null;
    activity.mAppBarLayout = null;
    activity.mCollapse = null;
    activity.mHeaderImageView = null;
  }
}
