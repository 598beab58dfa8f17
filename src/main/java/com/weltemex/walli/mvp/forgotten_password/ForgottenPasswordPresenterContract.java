package com.weltemex.walli.mvp.forgotten_password;

/**
 * Lifecycle of the password-recovery presenter: results reach the view only while attached.
 */
public interface ForgottenPasswordPresenterContract {
    void attach();
    void detach();
}
