/*
 * Fills the activity's four @BindView fields from the inflated layout and clears them again. The
 * constructor looks up each view by id and casts it, failing at once if a view is missing or has
 * another type. unbind nulls the fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.weltemex.walli.mvp.likes;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class LikesActivity_ViewBinding implements Unbinder {
  private LikesActivity activity;

  public LikesActivity_ViewBinding(LikesActivity activity, View source) {
    this.activity = activity;
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_likes, "field 'mToolbar'", Toolbar.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.likes_rv, "field 'mRecyclerView'", RecyclerView.class);
    activity.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ProgressBar.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutLikes, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LikesActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the activity reference first is what lets a second unbind be detected.
    this.activity = null;

    activity.mToolbar = null;
    activity.mRecyclerView = null;
    activity.mProgressBar = null;
    activity.mRefreshLayout = null;
  }
}
