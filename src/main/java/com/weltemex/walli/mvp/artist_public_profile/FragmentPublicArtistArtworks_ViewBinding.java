/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields from its root view and throws if
 * either is missing or has the wrong type. unbind nulls both fields.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class FragmentPublicArtistArtworks_ViewBinding implements Unbinder {
  private FragmentPublicArtistArtworks target;

  public FragmentPublicArtistArtworks_ViewBinding(FragmentPublicArtistArtworks target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvArtistPublicProfile, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutArtworks, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentPublicArtistArtworks target = this.target;
    // A second unbind throws, because the constructor's target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
