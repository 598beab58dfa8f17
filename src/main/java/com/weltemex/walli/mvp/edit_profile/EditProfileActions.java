package com.weltemex.walli.mvp.edit_profile;

/**
 * Lifecycle of the Edit Profile presenter: results reach the view only while attached.
 */
public interface EditProfileActions {

  void attach();

  void detach();
}
