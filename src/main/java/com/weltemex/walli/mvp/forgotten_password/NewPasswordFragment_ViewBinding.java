/*
 * Assigns the new-password and confirm-password fields from the fragment's inflated view and
 * clears both on unbind. A second unbind throws IllegalStateException, so each binding can be
 * released only once.
 */
package com.weltemex.walli.mvp.forgotten_password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.BackAwareAppCompatEditText;

public class NewPasswordFragment_ViewBinding implements Unbinder {
  private NewPasswordFragment target;

  public NewPasswordFragment_ViewBinding(NewPasswordFragment target, View source) {
    this.target = target;

    // Both lookups fail if the id is missing or the view is not a BackAwareAppCompatEditText.
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.etv_new_password, "field 'mNewPassword'", BackAwareAppCompatEditText.class);
    target.mConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.etv_confirm_new_password, "field 'mConfirmNewPassword'", BackAwareAppCompatEditText.class);
  }

  @Override
  public void unbind() {
    NewPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPassword = null;
    target.mConfirmNewPassword = null;
  }
}
