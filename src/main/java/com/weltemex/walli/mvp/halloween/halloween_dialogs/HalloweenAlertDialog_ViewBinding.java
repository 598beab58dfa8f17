/*
 * Connects a HalloweenAlertDialog to its inflated view. The constructor looks up the title and
 * both buttons by id, assigns them to the dialog's fields and routes clicks on either button to
 * the dialog's onClick. unbind reverses all of this and may run only once.
 */
package com.weltemex.walli.mvp.halloween.halloween_dialogs;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class HalloweenAlertDialog_ViewBinding implements Unbinder {
  private HalloweenAlertDialog target;

  private View topBtnView;

  private View bottomBtnView;

  public HalloweenAlertDialog_ViewBinding(HalloweenAlertDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the quoted field when the id is absent from
    // the layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.halloween_title, "field 'mTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.halloween_top_btn, "field 'mTopBtn' and method 'onClick'");
    target.mTopBtn = Utils.castView(view, R.id.halloween_top_btn, "field 'mTopBtn'", AppCompatButton.class);
    // Kept so that unbind can remove the listener later.
    topBtnView = view;
    // The debouncing listener filters out rapid repeated clicks, so one double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.halloween_bottom_btn, "field 'mBottomBtn' and method 'onClick'");
    target.mBottomBtn = Utils.castView(view, R.id.halloween_bottom_btn, "field 'mBottomBtn'", AppCompatButton.class);
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HalloweenAlertDialog target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTopBtn = null;
    target.mBottomBtn = null;

    // Removing the listeners releases the anonymous classes that hold the dialog.
    topBtnView.setOnClickListener(null);
    topBtnView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
