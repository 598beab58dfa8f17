package com.weltemex.walli.mvp.change_password;

import com.weltemex.walli.models.Profile;
import com.weltemex.walli.service.response.ApiResponse;

/**
 * Sends the password change; the outcome goes to its Listener.
 */
public interface PasswordChangeContract {
    void changePassword(String oldPassword, String newPassword, String confirmPassword);

    interface Listener {
        void onPasswordChanged(Profile profile);
        void onPasswordChangeError(ApiResponse error);
    }
}
