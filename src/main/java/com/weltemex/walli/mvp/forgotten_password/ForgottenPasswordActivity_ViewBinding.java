/*
 * Connects the reset activity's button and root layout to its fields and sends button clicks to
 * onResetClick. unbind clears the fields and the click listener again, and may be called only
 * once.
 */
package com.weltemex.walli.mvp.forgotten_password;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ForgottenPasswordActivity_ViewBinding implements Unbinder {
  private ForgottenPasswordActivity target;

  private View viewResetButton;

  public ForgottenPasswordActivity_ViewBinding(final ForgottenPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout. The same
    // view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'mButtonReset' and method 'onResetClick'");
    target.mButtonReset = Utils.castView(view, R.id.btn_reset_password, "field 'mButtonReset'", Button.class);
    viewResetButton = view;
    // ButterKnife's click debouncing applies on top of the two-second guard inside onResetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick(p0);
      }
    });
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout_reset_password, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgottenPasswordActivity target = this.target;
    // A second unbind throws, which is why the activity nulls its unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonReset = null;
    target.mRootLayout = null;

    viewResetButton.setOnClickListener(null);
    viewResetButton = null;
  }
}
