package com.weltemex.walli.mvp.forgotten_password;

/**
 * The three password-recovery requests; results go to a ForgottenPasswordCallback.
 */
public interface ForgottenPasswordModelContract {
    void requestRecoveryCode(String email);
    void verifyRecoveryCode(String recoverPasswordHash);
    void resetPassword(String recoverPasswordHash, String newPass, String newPassCheck);
}
