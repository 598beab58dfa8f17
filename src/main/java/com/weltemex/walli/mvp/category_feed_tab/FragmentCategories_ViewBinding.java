/*
 * Binds FragmentCategories' recycler and refresh layout fields to views found by id in the
 * inflated layout and clears them on unbind. The fragment stores this as its unbinder; after
 * unbind the fields are null, which the fragment's null checks rely on, and a second unbind throws
 * IllegalStateException.
 */
package com.weltemex.walli.mvp.category_feed_tab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class FragmentCategories_ViewBinding implements Unbinder {
  private FragmentCategories target;

  public FragmentCategories_ViewBinding(FragmentCategories target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here rather than leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentCategories target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
