/*
 * Connects SignupActivity's email field and sign-up button to views under a given root and sends
 * clicks from the sign-up, Facebook and Google views to signup(). unbind clears those fields and
 * listeners and may run only once.
 */
package com.weltemex.walli.mvp.signup;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  private View signupButtonView;
  private View facebookSignupView;
  private View googlePlusSignupView;

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    // The findRequired calls throw if an ID is missing from the layout, naming the field or method
    // in the message.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.etv_sign_up_email, "field 'mEmail'", AppCompatEditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_signup, "field 'mButtonSignup' and method 'signup'");
    target.mButtonSignup = Utils.castView(view, R.id.btn_signup, "field 'mButtonSignup'", Button.class);
    signupButtonView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_signup, "method 'signup'");
    facebookSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_plus_signup, "method 'signup'");
    googlePlusSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signup(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mButtonSignup = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    signupButtonView.setOnClickListener(null);
    signupButtonView = null;
    facebookSignupView.setOnClickListener(null);
    facebookSignupView = null;
    googlePlusSignupView.setOnClickListener(null);
    googlePlusSignupView = null;
  }
}
