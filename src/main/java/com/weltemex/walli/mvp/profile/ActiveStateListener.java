package com.weltemex.walli.mvp.profile;

/**
 * A presenter that passes results to its view only between activate and deactivate.
 */
public interface ActiveStateListener {
    void activate();
    void deactivate();
}
