package com.weltemex.walli.mvp.signup;

import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.response.ApiResponse;

/**
 * Sends the sign-up requests through SignupApi. Results reach the view only while it is shown,
 * between showProgress and hideProgress.
 */
public class SignUpPresenter implements SignUpCallback {

    private SignupView view;
    private SignupApi api;
    private boolean shown;

    public SignUpPresenter(SignupView view) {
        this.view = view;
        api = new SignupApi(this);
    }

    /**
     * The social flag is false for an e-mail sign-up; a merge sends the guest's token so the
     * server keeps the guest's data.
     */
    public void signUp(String email, String nickname, String password, String firstName,
                       String lastName, boolean social, boolean merge, String mergeToken) {
        api.signup(email, nickname, password, firstName, lastName, merge, mergeToken);
    }

    public void signUpWithFacebook(String email, String facebookId, String firstName,
                                   String lastName, String nickname, String pictureUrl) {
        api.facebookSignup(email, facebookId, firstName, lastName, nickname, pictureUrl);
    }

    public void signUpWithGoogle(String email, String googleId, String firstName,
                                 String lastName, String nickname, String pictureUrl) {
        api.googlePlusSignup(email, googleId, firstName, lastName, nickname, pictureUrl);
    }

    public void checkEmail(String email) {
        api.checkIfEmailExists(email);
    }

    public void showProgress() {
        shown = true;
    }

    public void hideProgress() {
        shown = false;
    }

    @Override
    public void onTokenReceived(Token token) {
        if (shown) {
            view.onSignupSuccess(token);
        }
    }

    @Override
    public void onError(ApiResponse error) {
        if (shown) {
            view.onSignupError(error);
        }
    }

    @Override
    public void onResponseError(ApiResponse response) {
        if (shown) {
            view.onEmailCheckResponse(response);
        }
    }
}
