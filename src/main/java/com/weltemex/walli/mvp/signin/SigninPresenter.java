package com.weltemex.walli.mvp.signin;

/**
 * Lifecycle of the sign-in presenter: results reach the view only between onViewStarted and
 * onViewStopped. Resume and pause need nothing of it.
 */
public interface SigninPresenter {
    void onViewStarted();
    void onViewStopped();

    default void onViewResumed() {
    }

    default void onViewPaused() {
    }
}
