/*
 * Connects an app-wall row's button to its holder: the constructor finds the required btn_appwall
 * view and forwards debounced clicks to the holder's onClick, and unbind detaches that listener.
 */
package com.weltemex.walli.mvp.success;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class SuccessAdapter$AppWallItemViewHolder_ViewBinding implements Unbinder {
  private SuccessAdapter.AppWallItemViewHolder target;

  private View appWallButton;

  public SuccessAdapter$AppWallItemViewHolder_ViewBinding(final SuccessAdapter.AppWallItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_appwall, "method 'onClick'");
    appWallButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so the listener is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    appWallButton.setOnClickListener(null);
    appWallButton = null;
  }
}
