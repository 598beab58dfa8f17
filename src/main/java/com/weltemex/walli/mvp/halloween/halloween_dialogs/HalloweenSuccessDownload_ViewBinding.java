/*
 * Attaches the OK button of HalloweenSuccessDownload to its onClick through a debouncing listener,
 * and unbind removes that listener again.
 */
package com.weltemex.walli.mvp.halloween.halloween_dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class HalloweenSuccessDownload_ViewBinding implements Unbinder {
  private HalloweenSuccessDownload target;

  private View okBtnView;

  public HalloweenSuccessDownload_ViewBinding(HalloweenSuccessDownload target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.success_halloween_ok, "method 'onClick'");
    okBtnView = view;
    // Debouncing ignores a quick second tap, so dismiss is not requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HalloweenSuccessDownload target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
