/*
 * Binds a HalloweenProgressDownloadingDialog to its view. The progress bar goes into mProgressBar,
 * and the cancel button, which has no field, forwards debounced clicks to onClick. unbind clears
 * both.
 */
package com.weltemex.walli.mvp.halloween.halloween_dialogs;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class HalloweenProgressDownloadingDialog_ViewBinding implements Unbinder {
  private HalloweenProgressDownloadingDialog target;

  private View cancelBtnView;

  public HalloweenProgressDownloadingDialog_ViewBinding(HalloweenProgressDownloadingDialog target,
      View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.halloween_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cancel_halloween_btn, "method 'onClick'");
    // The button is held only here, so that unbind can detach its listener.
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HalloweenProgressDownloadingDialog target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
