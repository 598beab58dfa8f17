/*
 * Binds FragmentLikesHistoryTab's list, refresh layout and two text views to their ids in the
 * inflated layout, and clears those fields again on unbind.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class FragmentLikesHistoryTab_ViewBinding implements Unbinder {
  private FragmentLikesHistoryTab target;

  public FragmentLikesHistoryTab_ViewBinding(FragmentLikesHistoryTab target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout lacking any
    // of these four views fails as soon as the fragment binds it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvArtistPublicProfile, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutArtworks, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_text_view, "field 'mFirstTextView'", TextView.class);
    target.mSecondTextView = Utils.findRequiredViewAsType(source, R.id.second_text_view, "field 'mSecondTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentLikesHistoryTab target = this.target;
    // A second unbind throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mFirstTextView = null;
    target.mSecondTextView = null;
  }
}
