/*
 * Connects the closeScreen view of the announcement activity to doCloseScreen through a debouncing
 * click listener, and undoes this in unbind. Binding throws if the id is not found in source. A
 * second unbind throws because target is already null.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class SubscriptionsAnnounceNewFeatureActivity_ViewBinding implements Unbinder {
  private SubscriptionsAnnounceNewFeatureActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View closeScreenView;

  public SubscriptionsAnnounceNewFeatureActivity_ViewBinding(
      final SubscriptionsAnnounceNewFeatureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.closeScreen, "method 'doCloseScreen'");
    closeScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCloseScreen();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the reference that the anonymous listener keeps to the activity.
    closeScreenView.setOnClickListener(null);
    closeScreenView = null;
  }
}
