/*
 * Sends the e-mail, Facebook and Google sign-in requests through WalliApiClient with Retrofit and
 * reports each outcome to the SigninListener passed in, which is the presenter. All three follow
 * the same pattern. A successful response passes its body to onLoginSuccess. Any other status is
 * turned into an ApiResponse by ErrorMessages, with the HTTP status stamped on it. A transport
 * failure sends the generic try-again response. Each request also carries the default locale as a
 * string, such as "en_US".
 */
package com.weltemex.walli.mvp.signin;

import android.util.Log;

import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SigninRepository implements SigninModel {

  private SigninListener listener;

  public SigninRepository(SigninListener listener) {
    this.listener = listener;
  }

  @Override public void login(String user, String password, boolean merge, String token) {

    Call<Token> callUsers = WalliApiClient.getService().login(user, password, merge, token,
        Locale.getDefault().toString());
    // enqueue runs the call asynchronously. On Android, Retrofit delivers these callbacks on the
    // main thread, so the listener can update views.
    callUsers.enqueue(new Callback<Token>() {
      @Override public void onResponse(Call<Token> call, Response<Token> response) {
        if (response.isSuccessful()) {
          listener.onLoginSuccess(response.body());
        } else {
          // The HTTP status is added here, so callers see both the status and whatever code
          // ErrorMessages read from the error body.
          ApiResponse error = ErrorMessages.getErrorResponse(response);
          error.setStatusCode(response.code());

          listener.onLoginError(error);
        }
      }

      @Override public void onFailure(Call<Token> call, Throwable t) {
        listener.onLoginError(ErrorMessages.getTryAgainResponse());
      }
    });

  }

  @Override public void loginWithFacebook(String facebookId) {
    Call<Token> callUsers =
        WalliApiClient.getService().facebookLogin(facebookId, Locale.getDefault().toString());
    callUsers.enqueue(new Callback<Token>() {
      @Override public void onResponse(Call<Token> call, Response<Token> response) {

        if (response.isSuccessful()) {
          listener.onLoginSuccess(response.body());
        } else {
          ApiResponse error = ErrorMessages.getErrorResponse(response);
          error.setStatusCode(response.code());
          listener.onLoginError(error);

        }
      }

      // Only this request logs the throwable before reporting the failure.
      @Override public void onFailure(Call<Token> call, Throwable t) {
        Log.e("Walli", "", t);
        listener.onLoginError(ErrorMessages.getTryAgainResponse());
      }
    });
  }

  @Override public void loginWithGoogle(String gooleId) {
    Call<Token> callUsers =
        WalliApiClient.getService().googlePlusLogin(gooleId, Locale.getDefault().toString());
    callUsers.enqueue(new Callback<Token>() {
      @Override public void onResponse(Call<Token> call, Response<Token> response) {

        if (response.isSuccessful()) {
          listener.onLoginSuccess(response.body());
        } else {
          ApiResponse error = ErrorMessages.getErrorResponse(response);
          error.setStatusCode(response.code());
          listener.onLoginError(error);

        }
      }

      @Override public void onFailure(Call<Token> call, Throwable t) {
        listener.onLoginError(ErrorMessages.getTryAgainResponse());
      }
    });
  }

}
