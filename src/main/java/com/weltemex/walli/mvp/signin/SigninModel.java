package com.weltemex.walli.mvp.signin;

/**
 * The sign-in requests; results go to a SigninListener.
 */
public interface SigninModel {
    void login(String user, String password, boolean merge, String token);
    void loginWithFacebook(String facebookId);
    void loginWithGoogle(String googleId);
}
