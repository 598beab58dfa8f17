/*
 * Assigns the fragment's email field from its inflated view and clears it on unbind. A second
 * unbind throws IllegalStateException.
 */
package com.weltemex.walli.mvp.forgotten_password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.BackAwareAppCompatEditText;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
    this.target = target;

    // Fails if the id is absent or the view is not a BackAwareAppCompatEditText.
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.etv_user_email, "field 'mUserEmail'", BackAwareAppCompatEditText.class);
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserEmail = null;
  }
}
