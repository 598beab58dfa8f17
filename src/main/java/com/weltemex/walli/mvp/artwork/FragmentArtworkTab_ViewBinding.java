/*
 * Binds a FragmentArtworkTab's recycler view, swipe-to-refresh layout and two view stubs by id,
 * and nulls them all on unbind.
 */
package com.weltemex.walli.mvp.artwork;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class FragmentArtworkTab_ViewBinding implements Unbinder {
  private FragmentArtworkTab target;

  public FragmentArtworkTab_ViewBinding(FragmentArtworkTab target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvArtwork, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutArtworks, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Both of these fields are bound to ViewStub instances, whatever their names suggest; any
    // layout a stub inflates later is not bound here.
    target.mLinearLayoutSearchText = Utils.findRequiredViewAsType(source, R.id.stub_search_images_text, "field 'mLinearLayoutSearchText'", ViewStub.class);
    target.mLinearLayoutNoImagesFound = Utils.findRequiredViewAsType(source, R.id.stub_no_images_view, "field 'mLinearLayoutNoImagesFound'", ViewStub.class);
  }

  @Override
  public void unbind() {
    FragmentArtworkTab target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLinearLayoutSearchText = null;
    target.mLinearLayoutNoImagesFound = null;
  }
}
