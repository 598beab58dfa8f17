/*
 * Connects an EditProfileActivity to the views in its layout. The constructor looks up each
 * required view by id, stores it in the matching activity field, and wires the save button to the
 * activity's onSaveClick. unbind reverses this and may run only once per binding. After it, the
 * activity holds no view references and the save button has no listener.
 */
package com.weltemex.walli.mvp.edit_profile;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that detects a second unbind.
   */
  private EditProfileActivity activity;
  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View saveView;

  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.activity = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_edit_profile, "field 'mToolbar'", Toolbar.class);
    target.mEtFirstName = Utils.findRequiredViewAsType(source, R.id.profile_first_name, "field 'mEtFirstName'", AppCompatEditText.class);
    target.mEtLastName = Utils.findRequiredViewAsType(source, R.id.profile_last_name, "field 'mEtLastName'", AppCompatEditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.profile_username, "field 'mEtUserName'", AppCompatEditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'mEtEmail'", AppCompatTextView.class);
    target.mEtWebsite = Utils.findRequiredViewAsType(source, R.id.profile_website, "field 'mEtWebsite'", AppCompatEditText.class);
    target.mEtFacebook = Utils.findRequiredViewAsType(source, R.id.profile_facebook, "field 'mEtFacebook'", AppCompatEditText.class);
    target.mEtInstagram = Utils.findRequiredViewAsType(source, R.id.profile_instagram, "field 'mEtInstagram'", AppCompatEditText.class);
    target.mEtTwitter = Utils.findRequiredViewAsType(source, R.id.profile_twitter, "field 'mEtTwitter'", AppCompatEditText.class);
    target.mEtBio = Utils.findRequiredViewAsType(source, R.id.profile_bio, "field 'mEtBio'", AppCompatEditText.class);
    target.mLayoutMoreAboutYou = Utils.findRequiredViewAsType(source, R.id.profile_layout_more_about_you, "field 'mLayoutMoreAboutYou'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.profile_display_name_switcher, "field 'mSwitchCompat'", SwitchCompat.class);
    View view;
    view = Utils.findRequiredView(source, R.id.profile_edit_save, "method 'onSaveClick'");
    this.saveView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls onSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.activity;
    // Clearing activity first makes any later unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mToolbar = null;
    target.mEtFirstName = null;
    target.mEtLastName = null;
    target.mEtUserName = null;
    target.mEtEmail = null;
    target.mEtWebsite = null;
    target.mEtFacebook = null;
    target.mEtInstagram = null;
    target.mEtTwitter = null;
    target.mEtBio = null;
    target.mLayoutMoreAboutYou = null;
    target.mLoading = null;
    target.mSwitchCompat = null;

    // The anonymous listener holds the activity, so it is removed from the button too.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
