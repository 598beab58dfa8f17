/*
 * Binds OptionsActivity's annotated fields and click handler to views in a given root view. The
 * constructor looks up each required view by ID and throws, quoting the description string, when a
 * view is missing or has the wrong type. Every clickable row gets a debouncing listener that
 * forwards to viewClicks, which ignores a click that follows another too quickly. unbind reverses
 * all of this once: it clears the activity's fields, removes every listener and drops its own
 * references.
 */
package com.weltemex.walli.mvp.options;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.CircleImageView;

public class OptionsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose viewClicks receives taps; null after unbind, which
   * is how a second unbind is detected.
   */
  private OptionsActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener, including rows that have
   * no field on the activity.
   */
  private View viewEditProfile;
  private View viewChangePassword;
  private View viewLogout;
  private View viewTerms;
  private View viewPrivacy;
  private View viewEditPhoto;
  private View viewSentFeedback;
  private View viewRateApp;
  private View viewReportProblem;
  private View viewFollowUsOnInstagram;
  private View viewFollowUsOnFacebook;
  private View viewFollowUsOnTwitter;
  private View viewBecomeWalliArtist;

  public OptionsActivity_ViewBinding(OptionsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_options, "field 'mToolbar'", Toolbar.class);
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.ivOptionsAvatar, "field 'mAvatarImg'", CircleImageView.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.show_notifications_switcher, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mAppVersionTv = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field 'mAppVersionTv'", AppCompatTextView.class);
    target.mAccountHeader = Utils.findRequiredViewAsType(source, R.id.account_header, "field 'mAccountHeader'", AppCompatTextView.class);
    // The view is looked up once and used twice: castView assigns it to the typed field, and the
    // same reference gets the click listener.
    view = Utils.findRequiredView(source, R.id.tvEditProfile, "field 'mEditProfile' and method 'viewClicks'");
    target.mEditProfile = Utils.castView(view, R.id.tvEditProfile, "field 'mEditProfile'", AppCompatTextView.class);
    viewEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangePassword, "field 'mChangePassword' and method 'viewClicks'");
    target.mChangePassword = Utils.castView(view, R.id.tvChangePassword, "field 'mChangePassword'", AppCompatTextView.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    // Dividers are bound as plain View, so no type cast is checked.
    target.mDividerEditProfile = Utils.findRequiredView(source, R.id.divider_edit_profile, "field 'mDividerEditProfile'");
    target.mDividerChangePassword = Utils.findRequiredView(source, R.id.divider_change_password, "field 'mDividerChangePassword'");
    target.mAvatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'mAvatarText'", AppCompatTextView.class);
    target.mDividerLogout1 = Utils.findRequiredView(source, R.id.divider_logout_1, "field 'mDividerLogout1'");
    target.mDividerLogout2 = Utils.findRequiredView(source, R.id.divider_logout_2, "field 'mDividerLogout2'");
    view = Utils.findRequiredView(source, R.id.etLogout, "field 'mLogout' and method 'viewClicks'");
    target.mLogout = Utils.castView(view, R.id.etLogout, "field 'mLogout'", AppCompatTextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    // From here on, the rows exist only as click sources; no activity field holds them, so this
    // binding's fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.ddTerms, "method 'viewClicks'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddPrivacy, "method 'viewClicks'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditPhoto, "method 'viewClicks'");
    viewEditPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSentFeedback, "method 'viewClicks'");
    viewSentFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRateApp, "method 'viewClicks'");
    viewRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReportProblem, "method 'viewClicks'");
    viewReportProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFollowUsOnInstagram, "method 'viewClicks'");
    viewFollowUsOnInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFollowUsOnFacebook, "method 'viewClicks'");
    viewFollowUsOnFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFollowUsOnTwitter, "method 'viewClicks'");
    viewFollowUsOnTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBecomeWalliArtist, "method 'viewClicks'");
    viewBecomeWalliArtist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OptionsActivity target = this.target;
    // The order matters: the local copy and the nulling of the field come first, so a repeated
    // call fails here rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy.
    target.mToolbar = null;
    target.mAvatarImg = null;
    target.mSwitchCompat = null;
    target.mAppVersionTv = null;
    target.mAccountHeader = null;
    target.mEditProfile = null;
    target.mChangePassword = null;
    target.mDividerEditProfile = null;
    target.mDividerChangePassword = null;
    target.mAvatarText = null;
    target.mDividerLogout1 = null;
    target.mDividerLogout2 = null;
    target.mLogout = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the activity.
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewEditPhoto.setOnClickListener(null);
    viewEditPhoto = null;
    viewSentFeedback.setOnClickListener(null);
    viewSentFeedback = null;
    viewRateApp.setOnClickListener(null);
    viewRateApp = null;
    viewReportProblem.setOnClickListener(null);
    viewReportProblem = null;
    viewFollowUsOnInstagram.setOnClickListener(null);
    viewFollowUsOnInstagram = null;
    viewFollowUsOnFacebook.setOnClickListener(null);
    viewFollowUsOnFacebook = null;
    viewFollowUsOnTwitter.setOnClickListener(null);
    viewFollowUsOnTwitter = null;
    viewBecomeWalliArtist.setOnClickListener(null);
    viewBecomeWalliArtist = null;
  }
}
