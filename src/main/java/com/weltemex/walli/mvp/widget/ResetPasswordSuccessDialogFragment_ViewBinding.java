/*
 * Wires the log-in button of a ResetPasswordSuccessDialogFragment to the fragment's onClick
 * through a debounced listener, without assigning any of the fragment's fields. unbind clears the
 * stored target and removes the listener, and throws on a second call.
 */
package com.weltemex.walli.mvp.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ResetPasswordSuccessDialogFragment_ViewBinding implements Unbinder {
  private ResetPasswordSuccessDialogFragment target;

  private View viewLogIntoApp;

  public ResetPasswordSuccessDialogFragment_ViewBinding(final ResetPasswordSuccessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The message names only the method because the button is not kept in any fragment field.
    view = Utils.findRequiredView(source, R.id.btn_log_into_the_app, "method 'onClick'");
    viewLogIntoApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nothing on the fragment itself needs clearing because the constructor assigned no fields to
    // it.
    target = null;

    viewLogIntoApp.setOnClickListener(null);
    viewLogIntoApp = null;
  }
}
