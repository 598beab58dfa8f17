/*
 * Validates the user's input for each password-recovery step before handing it to the model, and
 * turns the model's callbacks into view calls. Input that fails validation only shows a localized
 * message from resources and never reaches the network. Each callback is dropped while the
 * presenter is detached, using the active flag inherited from BasePresenter, so results arriving
 * after the screen stopped are not shown.
 */
package com.weltemex.walli.mvp.forgotten_password;

import android.text.TextUtils;
import android.util.Patterns;

import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.RecoverCode;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

import okhttp3.Response;

public class ForgottenPasswordPresenter extends BasePresenter implements ForgottenPasswordPresenterContract, ForgottenPasswordCallback {

    private ForgottenPasswordView view;
    /**
     * Created in the constructor with this presenter as its callback, so the two refer to each
     * other for the screen's lifetime.
     */
    private ForgottenPasswordModelContract model;

    public ForgottenPasswordPresenter(ForgottenPasswordView loginView) {
        this.view = loginView;
        model = new ForgottenPasswordModel(this);
    }

    /**
     * Checks run in order, emptiness first and then format: "" gets the empty-fields message,
     * while "abc" gets the invalid-email one. The argument must be non-null, since length() is
     * called on it.
     */
    public void requestRecoveryCode(String email) {
        if (email.length() > 0) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                model.requestRecoveryCode(email);
            } else {
                view.showMessage(view.getContext().getString(R.string.error_valid_email));
            }
        } else {
            view.showMessage(view.getContext().getString(R.string.error_empty_fields));
        }
    }

    public void verifyRecoveryCode(String code) {
        // Only emptiness is checked; any non-empty code is sent to the server.
        if (code.length() > 0) {
            model.verifyRecoveryCode(code);
        } else {
            view.showMessage(view.getContext().getString(R.string.error_empty_fields));
        }
    }

    public void resetPassword(String recoverPasswordHash, String newPass, String newPassCheck) {
        // All three fields must be non-empty; whether the two passwords match is not checked here.
        if (recoverPasswordHash.length()<=0 || newPass.length()<=0 || newPassCheck.length() <=0) {
            view.showMessage(view.getContext().getString(R.string.error_empty_fields));
        } else {
            model.resetPassword(recoverPasswordHash, newPass, newPassCheck);
        }
    }

    @Override
    public void onError(ApiResponse error) {
        // A null error, or one whose message is null or empty, shows nothing.
        if (active && error != null) {
            String message = error.getMessage();
            // A rejected session logs the user out instead of showing the message
            if ("Authorization header missing!".equals(message)) {
                WalliApp.getInstance().logout();
            } else if (!TextUtils.isEmpty(message)) {
                view.showMessage(message);
            }
        }
    }

    @Override
    public void onTokenReceived(Token token) {
        if (active) {
            view.showToken(token);
        }
    }

    @Override
    public void onRecoverCodeReceived(RecoverCode code) {
        if (active) {
            view.showRecoverCode(code);
        }
    }

    @Override
    public void onResponseReceived(Response response) {
        if (active) {
            view.showResponse(response);
        }
    }

    @Override
    public void detach() {
        // Later results are ignored, not cancelled; requests already sent still complete.
        this.active = false;
    }

    @Override
    public void attach() {
        this.active = true;
    }
}
