/*
 * Binds DownloadDialog's mContainer to the fd_container LinearLayout in the inflated view and
 * clears it again on unbind. After unbind the field is null, and a second unbind throws
 * IllegalStateException.
 */
package com.weltemex.walli.mvp.download_dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class DownloadDialog_ViewBinding implements Unbinder {
  private DownloadDialog target;

  @UiThread
  public DownloadDialog_ViewBinding(DownloadDialog target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.fd_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownloadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
