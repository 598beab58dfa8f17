/*
 * Looks up the cancel and merge buttons by id and gives each a listener that calls the same
 * target.onClick, which must branch on the view id. The found views are held only so that unbind
 * can remove those listeners.
 */
package com.weltemex.walli.mvp.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

/**
 * Wires the cancel and merge buttons to onClick through listeners that drop rapid repeated taps.
 */
public class MergeDataDialogFragment_ViewBinding implements Unbinder {
  private MergeDataDialogFragment target;

  private View viewCancel;

  private View viewMerge;

  public MergeDataDialogFragment_ViewBinding(final MergeDataDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewCancel = view;
    // DebouncingOnClickListener shares one flag across all such listeners, reset by a runnable
    // posted after a click, so a second tap before that runnable runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_merge, "method 'onClick'");
    viewMerge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewMerge.setOnClickListener(null);
    viewMerge = null;
  }
}
