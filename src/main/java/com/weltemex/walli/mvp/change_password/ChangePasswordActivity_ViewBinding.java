/*
 * Connects ChangePasswordActivity's annotated fields and its save click handler to views found in
 * the given root, and undoes that on unbind. Each required lookup names the field or method in its
 * error if the id is absent or the view has the wrong type. unbind may run only once; after that
 * it throws.
 */
package com.weltemex.walli.mvp.change_password;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View profileEditSaveView;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_edit_profile, "field 'mToolbar'", Toolbar.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPassword'", AppCompatEditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", AppCompatEditText.class);
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mConfirmPassword'", AppCompatEditText.class);
    // The save view is kept so unbind can detach its listener later. The debouncing listener
    // suppresses rapid repeat clicks before calling onSaveClick.
    view = Utils.findRequiredView(source, R.id.profile_edit_save, "method 'onSaveClick'");
    profileEditSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the exception above instead of
    // running again.
    this.target = null;

    target.mToolbar = null;
    target.mLoading = null;
    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mConfirmPassword = null;

    profileEditSaveView.setOnClickListener(null);
    profileEditSaveView = null;
  }
}
