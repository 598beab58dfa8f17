/*
 * Binds ChristmasProgressDownloadingDialog's progress bar field and sends cancel button clicks to
 * its onClick. Both views are required, so a layout that lacks either id fails when binding. The
 * cancel button is held only as a click source so that unbind can detach its listener, and a
 * second unbind throws.
 */
package com.weltemex.walli.mvp.christmas.christmas_dialogs;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ChristmasProgressDownloadingDialog_ViewBinding implements Unbinder {
  private ChristmasProgressDownloadingDialog target;

  private View cancelButtonView;

  public ChristmasProgressDownloadingDialog_ViewBinding(final ChristmasProgressDownloadingDialog target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.christmas_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The cancel button has no field in the dialog; it is looked up only so the click listener can
    // be attached.
    view = Utils.findRequiredView(source, R.id.cancel_christmas_btn, "method 'onClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChristmasProgressDownloadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
