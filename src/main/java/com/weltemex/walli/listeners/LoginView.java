/*
 * Two sign-in outcomes, one without merging and one with merging.
 */
package com.weltemex.walli.listeners;

public interface LoginView {
    void onSignInWithoutMerge();

    void onSignInWithMerge();
}
