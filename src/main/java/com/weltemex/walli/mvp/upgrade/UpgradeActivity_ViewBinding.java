/*
 * Binds the upgrade screen's toolbar, button and upgraded layout into the activity and wires the
 * button's click to onUpgradeClick. unbind clears those fields and the listener, and throws
 * IllegalStateException if called a second time.
 */
package com.weltemex.walli.mvp.upgrade;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View viewButtonUpgrade;

  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_upgrade, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.button_upgrade, "field 'mButtonUpgrade' and method 'onUpgradeClick'");
    target.mButtonUpgrade = Utils.castView(view, R.id.button_upgrade, "field 'mButtonUpgrade'", Button.class);
    viewButtonUpgrade = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap starts a single purchase flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeClick();
      }
    });
    target.viewUpgraded = Utils.findRequiredView(source, R.id.layout_upgraded, "field 'viewUpgraded'");
  }

  @Override
  public void unbind() {
    UpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mButtonUpgrade = null;
    target.viewUpgraded = null;

    // Removing the listener stops a late click from calling into the released activity.
    viewButtonUpgrade.setOnClickListener(null);
    viewButtonUpgrade = null;
  }
}
