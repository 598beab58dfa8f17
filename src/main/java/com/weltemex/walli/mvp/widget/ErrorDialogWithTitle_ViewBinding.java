/*
 * Connects an ErrorDialogWithTitle to its views. The constructor looks up the title, paragraph and
 * button by id under the root view, assigns them to the dialog's fields, and forwards debounced
 * button clicks to the dialog's onClick. unbind clears all three fields and the button's listener;
 * a second call throws IllegalStateException because target is already null.
 */
package com.weltemex.walli.mvp.widget;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ErrorDialogWithTitle_ViewBinding implements Unbinder {
  private ErrorDialogWithTitle target;

  private View viewButton;

  public ErrorDialogWithTitle_ViewBinding(final ErrorDialogWithTitle target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ed_tv_title, "field 'mTitle'", AppCompatTextView.class);
    target.mParagraph = Utils.findRequiredViewAsType(source, R.id.ed_tv_paragraph, "field 'mParagraph'", AppCompatTextView.class);
    // Each lookup throws if its id is absent. This message names both the field and the method, so
    // the error shows every use of the button.
    view = Utils.findRequiredView(source, R.id.ed_btn_try_again, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.ed_btn_try_again, "field 'mButton'", AppCompatTextView.class);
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
    ErrorDialogWithTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mParagraph = null;
    target.mButton = null;

    // Removing the listener drops the anonymous listener's hold on the dialog.
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
