/*
 * Told once the sign-up info form was submitted, with no data.
 */
package com.weltemex.walli.listeners;

public interface SignupInfoListener {
    void onSignupInfoSubmitted();
}
