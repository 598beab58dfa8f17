/*
 * Fills NotificationsActivity's toolbar, list and empty label from the given root view, then
 * clears them in unbind. Every lookup is required, so a missing id fails during construction.
 * Because the target reference is dropped on unbind, a second unbind call throws
 * IllegalStateException.
 */
package com.weltemex.walli.mvp.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

/**
 * Binds the toolbar, the notifications list and its empty label into the activity's fields.
 */
public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The label is checked as a TextView, so the view with that id must be a TextView or a
    // subclass.
    target.noContentLabel = Utils.findRequiredViewAsType(source, R.id.noContentLabel, "field 'noContentLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.noContentLabel = null;
  }
}
