/*
 * Connects SigninActivity's layout to the activity. The constructor finds each required view,
 * fills the three annotated fields, and routes clicks on the sign-in, Facebook, Google and
 * forgot-password views to login. It keeps references to the clicked views so unbind can detach
 * their listeners and clear the fields. unbind may run only once.
 */
package com.weltemex.walli.mvp.signin;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class SigninActivity_ViewBinding implements Unbinder {
  private SigninActivity target;

  private View view2131886490;

  private View view2131886486;

  private View view2131886487;

  private View view2131886491;

  /**
   * findRequiredView throws when an id is missing from source, putting the description string in
   * the message. A layout without one of these ids therefore fails here rather than later with a
   * null field.
   */
  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'mButtonSignin' and method 'login'");
    target.mButtonSignin = Utils.castView(view, R.id.btn_signin, "field 'mButtonSignin'", AppCompatButton.class);
    view2131886490 = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished with
    // the previous one, which cuts down on duplicate sign-in attempts from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    target.mEtvEmail = Utils.findRequiredViewAsType(source, R.id.etv_user_email, "field 'mEtvEmail'", AppCompatEditText.class);
    target.mEtvPassword = Utils.findRequiredViewAsType(source, R.id.etv_user_password, "field 'mEtvPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.facebook_login, "method 'login'");
    view2131886486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_plus_login, "method 'login'");
    view2131886487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'login'");
    view2131886491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SigninActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonSignin = null;
    target.mEtvEmail = null;
    target.mEtvPassword = null;

    view2131886490.setOnClickListener(null);
    view2131886490 = null;
    view2131886486.setOnClickListener(null);
    view2131886486 = null;
    view2131886487.setOnClickListener(null);
    view2131886487 = null;
    view2131886491.setOnClickListener(null);
    view2131886491 = null;
  }
}
