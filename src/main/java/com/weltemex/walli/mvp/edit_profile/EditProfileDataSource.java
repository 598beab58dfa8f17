package com.weltemex.walli.mvp.edit_profile;

import com.weltemex.walli.models.Profile;
import com.weltemex.walli.service.response.ApiResponse;

/**
 * Sends profile edits; the outcome goes to its Listener.
 */
public interface EditProfileDataSource {

  void updateProfile(String firstName, String lastName, String userName, String displayName, String website, String facebook, String instagram, String twitter, String bio);

  interface Listener {

    void onProfileUpdated(Profile profile);

    /**
     * A null response means the request failed without an answer.
     */
    void onUpdateError(ApiResponse apiResponse);
  }
}
