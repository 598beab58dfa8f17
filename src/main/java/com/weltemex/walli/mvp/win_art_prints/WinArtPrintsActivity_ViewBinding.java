/*
 * Connects WinArtPrintsActivity's toolbar field and its contest button click handler to views
 * found under a source view, and clears both in unbind(). Any view the constructor requires but
 * cannot find causes a failure when binding. unbind() may run only once per binding.
 */
package com.weltemex.walli.mvp.win_art_prints;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class WinArtPrintsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the binding as cleared.
   */
  private WinArtPrintsActivity boundActivity;

  private View goToContestButton;

  public WinArtPrintsActivity_ViewBinding(WinArtPrintsActivity target, View source) {
    boundActivity = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_win_art_prints, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.win_art_btn_go_to_contest, "method 'onClick'");
    goToContestButton = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one already being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WinArtPrintsActivity target = this.boundActivity;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.mToolbar = null;

    // Removing the listener breaks the button's reference back to the activity.
    goToContestButton.setOnClickListener(null);
    goToContestButton = null;
  }
}
