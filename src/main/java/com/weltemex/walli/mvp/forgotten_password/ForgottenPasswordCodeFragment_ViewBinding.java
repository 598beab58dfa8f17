/*
 * Assigns the fragment's code field from its inflated view and clears it on unbind. A second
 * unbind throws IllegalStateException.
 */
package com.weltemex.walli.mvp.forgotten_password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.BackAwareAppCompatEditText;

public class ForgottenPasswordCodeFragment_ViewBinding implements Unbinder {
  private ForgottenPasswordCodeFragment target;

  public ForgottenPasswordCodeFragment_ViewBinding(ForgottenPasswordCodeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a
    // BackAwareAppCompatEditText.
    target.mResetCode = Utils.findRequiredViewAsType(source, R.id.etv_reset_code, "field 'mResetCode'", BackAwareAppCompatEditText.class);
  }

  @Override
  public void unbind() {
    ForgottenPasswordCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetCode = null;
  }
}
