package com.weltemex.walli.mvp.options;

import okhttp3.RequestBody;

/**
 * Loads the user's profile and uploads its image; results go to a ProfileListener.
 */
public interface ProfileDataSource {
    void updateProfileImage(RequestBody image);
    void loadProfile();
}
