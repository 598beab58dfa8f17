/*
 * Connects FragmentDeviceTab's two RecyclerView fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class FragmentDeviceTab_ViewBinding implements Unbinder {
  private FragmentDeviceTab target;

  public FragmentDeviceTab_ViewBinding(FragmentDeviceTab target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a RecyclerView.
    target.mRecyclerViewAlbums = Utils.findRequiredViewAsType(source, R.id.rv_device_albums, "field 'mRecyclerViewAlbums'", RecyclerView.class);
    target.mRecyclerViewPhotos = Utils.findRequiredViewAsType(source, R.id.rv_device_photos, "field 'mRecyclerViewPhotos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentDeviceTab target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewAlbums = null;
    target.mRecyclerViewPhotos = null;
  }
}
