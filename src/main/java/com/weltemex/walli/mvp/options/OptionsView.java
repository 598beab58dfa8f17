package com.weltemex.walli.mvp.options;

import com.weltemex.walli.models.Profile;

/**
 * What ProfilePresenter needs from the settings screen.
 */
public interface OptionsView {
    void onProfileUpdated(Profile profile);
    void onProfileError(String message);
}
