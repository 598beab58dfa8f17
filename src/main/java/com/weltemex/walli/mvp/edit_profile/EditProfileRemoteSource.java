/*
 * Sends a profile update to the remote API asynchronously and forwards the result to the listener.
 * On a successful response it passes the parsed Profile, otherwise an ApiResponse built from the
 * error body.
 */
package com.weltemex.walli.mvp.edit_profile;

import com.weltemex.walli.models.Profile;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileRemoteSource implements EditProfileDataSource {

  private final Listener listener;

  public EditProfileRemoteSource(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void updateProfile(String firstName, String lastName, String userName, String displayName, String website, String facebook, String instagram, String twitter, String bio) {
    // The device's default locale string, such as "en_US", goes as the last request argument.
    WalliApiClient.getService().updateUserProfileEdit(firstName
        , lastName, userName, displayName, website, facebook, instagram, twitter, bio, Locale.getDefault()
            .toString())
        .enqueue(new Callback<Profile>() {
          @Override
          public void onResponse(Call<Profile> call, Response<Profile> response) {
            if (response.isSuccessful()) {
              listener.onProfileUpdated(response.body());
            } else {
              ApiResponse errorResponse = ErrorMessages.getErrorResponse(response);
              // The HTTP status is copied onto the parsed error so the listener sees it alongside
              // the message and code.
              errorResponse.setStatusCode(response.code());
              listener.onUpdateError(errorResponse);
            }
          }

          @Override
          public void onFailure(Call<Profile> call, Throwable t) {
            // Lets the presenter clear its saving state and hide the loading indicator
            listener.onUpdateError(null);
          }
        });

  }
}
