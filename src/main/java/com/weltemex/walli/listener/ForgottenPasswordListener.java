/*
 * Password reset form callbacks: a layout shift given in dp, and the submitted password with its
 * confirmation.
 */
package com.weltemex.walli.listener;

public interface ForgottenPasswordListener {
    void onLayoutShift(int dp);

    void onPasswordSubmitted(String password, String confirm);
}
