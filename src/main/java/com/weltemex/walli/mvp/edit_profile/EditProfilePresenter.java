/*
 * Validates the edit-profile form, hands it to a remote data source, and reports the outcome back
 * to the view. saveProfile runs on user input and calls the source, which answers later through
 * onProfileUpdated or onUpdateError. isSaving blocks a second request until one of those callbacks
 * arrives. The inherited active flag, toggled by attach and detach, keeps callbacks from touching
 * a detached view.
 */
package com.weltemex.walli.mvp.edit_profile;

import android.text.TextUtils;

import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

/**
 * Presenter for the Edit Profile screen.
 */
public class EditProfilePresenter extends BasePresenter
    implements EditProfileDataSource.Listener, EditProfileActions {
  private EditProfileView view;
  private EditProfileDataSource model;
  private boolean isSaving;

  public EditProfilePresenter(EditProfileView view) {
    this.view = view;
    model = new EditProfileRemoteSource(this);
  }

  public void saveProfile(boolean isArtist, String firstName, String lastName, String username
      , String displayName, String website, String facebook, String instagram, String twitter, String biography) {

    // Rejects usernames shorter than four characters or made only of underscores. For example,
    // "____" fails because it is empty once underscores are stripped, while "a_b_" passes.
    String usernameNo_ = username.replace("_", "");
    if (usernameNo_.isEmpty() || username.length() < 4) {
      view.showError(view.getContext().getString(R.string.user_name_length_error));
    } else if (firstName.length() < 1) {
      view.showError(view.getContext().getString(R.string.fist_name_length_error));
    } else if (lastName.length() < 1) {
      view.showError(view.getContext().getString(R.string.last_name_length_error));
    } else if (isArtist && TextUtils.isEmpty(displayName)) {
      view.showError(view.getContext().getString(R.string.display_name_is_required));
    } else if (!isSaving) {
      isSaving = true;
      if (isArtist) {
        model.updateProfile(firstName, lastName, username, displayName, website, facebook, instagram, twitter, biography);
      } else {
        // Non-artists send only their names and username; display name, website, social links and
        // bio go as null.
        model.updateProfile(firstName, lastName, username, null, null, null, null, null, null);
      }
      view.showLoading(true);
    }
  }

  @Override
  public void onProfileUpdated(Profile profile) {
    // Reset even when detached, so a later save is not blocked.
    isSaving = false;
    if (active) {
      view.showProfile(profile);
      view.showLoading(false);
      view.showMessage(view.getContext().getString(R.string.profile_updated));
    }
  }

  @Override
  public void onUpdateError(ApiResponse apiResponse) {
    isSaving = false;
    if (active) {
      view.showLoading(false);
      if (apiResponse != null) {
        if ("Authorization header missing!".equals(apiResponse.getMessage())) {
          WalliApp.getInstance().logout();
        } else {
          // A response without a code is mapped through the fallback code -123.
          int errorMsgCode = apiResponse.getCode() != null ? apiResponse.getCode() : -123;
          String errorMessage = ErrorMessages.getErrorMessage(errorMsgCode, WalliApp.getInstance());
          view.showError(errorMessage);
        }
      }
    }
  }

  @Override
  public void detach() {
    active = false;
  }

  @Override
  public void attach() {
    active = true;
  }
}
