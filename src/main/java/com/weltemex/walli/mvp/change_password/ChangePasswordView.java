/*
 * The operations the presenter needs from the screen: a Context for string resources, message
 * display, the loading indicator and closing.
 */
package com.weltemex.walli.mvp.change_password;

import android.content.Context;

public interface ChangePasswordView {
    Context provideContext();
    void showMessage(String message);
    void showSuccessMessage(String message);
    void setLoading(boolean visible);
    void closeScreen();
}
