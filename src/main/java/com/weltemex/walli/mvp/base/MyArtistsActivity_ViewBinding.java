/*
 * Fills MyArtistsActivity's view fields from the given root view in the constructor and nulls them
 * again in unbind. Each lookup is required, so a layout lacking one of the ids fails while the
 * binding is built. The binding holds the target only until unbind, which makes unbind one-shot.
 */
package com.weltemex.walli.mvp.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

/**
 * Binds the toolbar, the artists list, its empty view and the progress bar into the activity's
 * fields.
 */
public class MyArtistsActivity_ViewBinding implements Unbinder {
  private MyArtistsActivity target;

  public MyArtistsActivity_ViewBinding(MyArtistsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // emptyView is assigned as a plain View with no type check, unlike the three typed lookups.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyArtistsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
