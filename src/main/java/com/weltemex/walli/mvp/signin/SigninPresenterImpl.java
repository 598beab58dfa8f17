/*
 * Sits between SigninView and SigninModel. It checks the e-mail and password before asking the
 * repository to log in, and passes social IDs straight through. Repository results are relayed to
 * the view only while active, which onViewStarted and onViewStopped switch on and off.
 */
package com.weltemex.walli.mvp.signin;

import android.content.Context;
import android.util.Patterns;

import com.weltemex.walli.R;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.mvp.base.BasePresenter;

public class SigninPresenterImpl extends BasePresenter
    implements SigninPresenter, SigninListener {

  private SigninView view;
  private SigninModel model;

  public SigninPresenterImpl(SigninView view) {
    this.view = view;
    model = new SigninRepository(this);

  }

  public void signIn(String username, String password, boolean merge, String token) {
    Context context = view.getContext();
    if (context != null) {
      if (username.length() > 0 && password.length() > 0) {

        if (!Patterns.EMAIL_ADDRESS.matcher(username)
            .matches()) {
          view.showError(context.getString(R.string.error_valid_email));
        } else {
          model.login(username, password, merge, token);
        }
      } else {
        view.showError(context.getString(R.string.error_empty_fields));
      }
    }
  }

  public void loginWithFacebook(String facebookId) {
    model.loginWithFacebook(facebookId);
  }

  public void loginWithGoogle(String googleId) {
    model.loginWithGoogle(googleId);
  }

  /**
   * Results that arrive while the presenter is inactive are dropped, not queued.
   */
  @Override
  public void onLoginError(ApiResponse error) {
    if(active) {
      view.onLoginError(error);
    }
  }

  @Override
  public void onLoginSuccess(Token token) {
    if(active) {
      view.onLoginSuccess(token);
    }
  }

  @Override
  public void onViewStopped() {
    active = false;
  }

  @Override
  public void onViewStarted() {
    active = true;
  }
}
