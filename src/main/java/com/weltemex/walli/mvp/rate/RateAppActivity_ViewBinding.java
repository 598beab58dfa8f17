/*
 * Binds RateAppActivity's toolbar and routes clicks on the five-stars button to rateClick. Unbind
 * clears both.
 */
package com.weltemex.walli.mvp.rate;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class RateAppActivity_ViewBinding implements Unbinder {
  private RateAppActivity target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View rateButton;

  public RateAppActivity_ViewBinding(RateAppActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_rate_app, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnRateFiveStars, "method 'rateClick'");
    rateButton = view;
    // ButterKnife's debouncing listener drops a click that comes in before the previous one has
    // been handled, so a quick double tap reaches rateClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RateAppActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    rateButton.setOnClickListener(null);
    rateButton = null;
  }
}
