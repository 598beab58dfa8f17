/*
 * Assigns SignupInfoFragment's four text fields from the inflated view and forwards clicks on the
 * wrapper view to onClick through a debouncing listener; unbind nulls the fields, detaches that
 * listener and throws IllegalStateException if called a second time.
 */
package com.weltemex.walli.mvp.signup;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class SignupInfoFragment_ViewBinding implements Unbinder {
  private SignupInfoFragment target;

  private View wrapView;

  public SignupInfoFragment_ViewBinding(final SignupInfoFragment target, View source) {
    this.target = target;

    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.etv_signup_first_name, "field 'mFirstName'", AppCompatEditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.etv_signup_last_name, "field 'mLastName'", AppCompatEditText.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.etv_signup_username, "field 'mUsername'", AppCompatEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.etv_signup_password, "field 'mPassword'", AppCompatEditText.class);
    // The wrapper must exist in the layout even though its handler does nothing; a missing ID
    // throws when binding.
    View view = Utils.findRequiredView(source, R.id.wrap, "method 'onClick'");
    wrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignupInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at once.
    this.target = null;

    target.mFirstName = null;
    target.mLastName = null;
    target.mUsername = null;
    target.mPassword = null;

    wrapView.setOnClickListener(null);
    wrapView = null;
  }
}
