/*
 * Attaches an ErrorDialogWitOkayButton to its views. The constructor finds the paragraph and
 * button under the given root, stores them in the dialog's fields, and forwards debounced clicks
 * on the button to the dialog's onClick. unbind reverses this once, clearing the fields and the
 * listener, and throws if called again.
 */
package com.weltemex.walli.mvp.widget;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ErrorDialogWitOkayButton_ViewBinding implements Unbinder {
  private ErrorDialogWitOkayButton target;

  /**
   * Held so unbind can remove the listener from the button.
   */
  private View viewButton;

  public ErrorDialogWitOkayButton_ViewBinding(final ErrorDialogWitOkayButton target, View source) {
    this.target = target;

    View view;
    target.mParagraph = Utils.findRequiredViewAsType(source, R.id.auth_error_dialog_tv_paragraph, "field 'mParagraph'", AppCompatTextView.class);
    // Looked up once as a View because it serves both the mButton field and the click listener.
    view = Utils.findRequiredView(source, R.id.auth_error_dialog_btn_ok, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.auth_error_dialog_btn_ok, "field 'mButton'", AppCompatTextView.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ErrorDialogWitOkayButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParagraph = null;
    target.mButton = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
