/*
 * Connects ChristmasAlertDialog's title and button fields to views in the inflated layout and
 * routes both button clicks to its onClick. ButterKnife.bind creates this object and returns it as
 * the Unbinder. Each lookup is required, so a layout that lacks any of the three ids fails at bind
 * time. unbind nulls the fields, detaches the listeners and may run only once.
 */
package com.weltemex.walli.mvp.christmas.christmas_dialogs;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ChristmasAlertDialog_ViewBinding implements Unbinder {
  private ChristmasAlertDialog target;

  private View topButtonView;
  private View bottomButtonView;

  public ChristmasAlertDialog_ViewBinding(final ChristmasAlertDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.halloween_title, "field 'mTitle'", AppCompatTextView.class);
    // One lookup supplies both the mTopBtn field and the click source for the top button.
    view = Utils.findRequiredView(source, R.id.halloween_top_btn, "field 'mTopBtn' and method 'onClick'");
    target.mTopBtn = Utils.castView(view, R.id.halloween_top_btn, "field 'mTopBtn'", AppCompatButton.class);
    topButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.halloween_bottom_btn, "field 'mBottomBtn' and method 'onClick'");
    target.mBottomBtn = Utils.castView(view, R.id.halloween_bottom_btn, "field 'mBottomBtn'", AppCompatButton.class);
    bottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChristmasAlertDialog target = this.target;
    // target is cleared right after this check, so a second unbind call throws instead of
    // succeeding quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTopBtn = null;
    target.mBottomBtn = null;

    topButtonView.setOnClickListener(null);
    topButtonView = null;
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
  }
}
