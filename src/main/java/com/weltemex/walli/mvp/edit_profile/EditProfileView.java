/*
 * Operations the edit-profile presenter calls to show errors, messages, loading state and the
 * updated profile, and to load strings.
 */
package com.weltemex.walli.mvp.edit_profile;

import android.content.Context;

import com.weltemex.walli.models.Profile;

/**
 * View for the Edit Profile screen.
 */
public interface EditProfileView {

  void showError(String message);

  void showProfile(Profile profile);

  void showLoading(boolean show);

  void showMessage(String message);

  Context getContext();
}
