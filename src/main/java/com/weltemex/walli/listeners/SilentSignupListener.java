/*
 * Reports whether a silent sign-up succeeded or failed, carrying no data.
 */
package com.weltemex.walli.listeners;

public interface SilentSignupListener {
    void onSuccess();

    void onFailure();
}
