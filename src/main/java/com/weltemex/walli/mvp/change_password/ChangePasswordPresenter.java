/*
 * Validates change-password input, sends at most one request at a time through PasswordChangeModel
 * and turns the model's callbacks into view updates. requestPending blocks repeat submissions
 * until the model reports success or error. The active flag, set by attach and detach, decides
 * whether a callback may touch the view. The presenter acts as both the model's Listener and the
 * activity's PasswordPresenter, so it sits between the two in each direction.
 */
package com.weltemex.walli.mvp.change_password;

import android.text.TextUtils;

import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

public class ChangePasswordPresenter extends BasePresenter implements PasswordChangeContract.Listener, PasswordPresenter {

    private PasswordChangeContract model;
    private final ChangePasswordView view;
    private boolean requestPending;

    public ChangePasswordPresenter(ChangePasswordView view){
        this.view = view;
        this.model = new PasswordChangeModel(this);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        // Checks run in order and stop at the first failure: an empty field, then a mismatch, then
        // length. For example, new and confirm both "abc" pass the first two checks but fail
        // length because 3 < 4, while "abcd" goes on to the request.
        if (TextUtils.isEmpty(oldPassword) ||
                TextUtils.isEmpty(newPassword) ||
                TextUtils.isEmpty(confirmPassword)) {
            view.showMessage(view.provideContext().getString(R.string.error_enter_all_fields));
        } else if (!newPassword.equals(confirmPassword)) {
            view.showMessage(view.provideContext().getString(R.string.error_passwords_dont_match));
        } else if (newPassword.length() < 4) {
            view.showMessage(view.provideContext().getString(R.string.password_length_error));
        } else if (!requestPending){
            requestPending = true;
            model.changePassword(oldPassword, newPassword, confirmPassword);
            view.setLoading(true);
        }
    }

    @Override
    public void onPasswordChanged(Profile profile) {
        // Cleared even while the view is detached, so a later save still works when the screen
        // comes back.
        requestPending = false;
        if (active) {
            view.showSuccessMessage(view.provideContext().getString(R.string.passwords_changed));
            view.setLoading(false);
            view.closeScreen();
        }
    }

    @Override
    public void onPasswordChangeError(ApiResponse error) {
        requestPending = false;
        if (active) {
            if (error != null) {
                String errorMessage = error.getMessage();
                // This exact server message logs the user out instead of being shown. An empty
                // message shows nothing. A null error, which the model sends on transport failure,
                // only stops the loading indicator.
                if ("Authorization header missing!".equals(errorMessage)) {
                    WalliApp.getInstance().logout();
                } else if (!TextUtils.isEmpty(errorMessage)) {
                    view.showMessage(errorMessage);
                }
            }
            view.setLoading(false);
        }
    }

    @Override
    public void attach() {
        this.active = true;
    }

    @Override
    public void detach() {
        this.active = false;
    }
}
