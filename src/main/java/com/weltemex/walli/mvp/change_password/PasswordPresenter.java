package com.weltemex.walli.mvp.change_password;

/**
 * What the change password screen asks of its presenter.
 */
public interface PasswordPresenter {
    void changePassword(String oldPassword, String newPassword, String confirmPassword);
    void attach();
    void detach();
}
