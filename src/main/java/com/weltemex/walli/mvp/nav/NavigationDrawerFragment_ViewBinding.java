/*
 * Connects NavigationDrawerFragment's annotated fields and click methods to the views in its
 * layout. The constructor looks up each required view and casts it to its field type. It installs
 * debouncing click listeners that call menuItemClick for seven menu entries and shareClick for the
 * share icon. Every view that gets a listener is also kept in a field so unbind can reach it.
 * unbind clears the fragment's fields, removes each listener and may run only once.
 */
package com.weltemex.walli.mvp.nav;

import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private NavigationDrawerFragment target;

  private View winArtView;

  private View joinArtistsView;

  private View homeView;

  private View profileView;

  private View rateAppView;

  private View feedbackView;

  private View upgradeView;

  private View instagramView;

  private View shareView;

  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout,
    // so dropping one of these views fails at bind time. This view both fills mWinArt and gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.nav_win_art, "field 'mWinArt' and method 'menuItemClick'");
    target.mWinArt = Utils.castView(view, R.id.nav_win_art, "field 'mWinArt'", AppCompatCheckedTextView.class);
    winArtView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, so
    // rapid taps do not run menuItemClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_join_artists, "field 'mJoinOurArtist' and method 'menuItemClick'");
    target.mJoinOurArtist = Utils.castView(view, R.id.nav_join_artists, "field 'mJoinOurArtist'", AppCompatCheckedTextView.class);
    joinArtistsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    // These views get only field bindings; the fragment sets any click handling itself, as
    // setupHeader does for mMoreApps.
    target.mShareThe = Utils.findRequiredViewAsType(source, R.id.tv_share_the, "field 'mShareThe'", AppCompatTextView.class);
    target.mWithFriends = Utils.findRequiredViewAsType(source, R.id.tv_with_friends, "field 'mWithFriends'", AppCompatTextView.class);
    target.mIvHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'mIvHeart'", ImageView.class);
    target.mLogged = Utils.findRequiredView(source, R.id.stub_logged_user_header, "field 'mLogged'");
    target.mAnonymous = Utils.findRequiredView(source, R.id.stub_anonymous_header, "field 'mAnonymous'");
    target.mMoreApps = Utils.findRequiredViewAsType(source, R.id.nav_more_apps, "field 'mMoreApps'", AppCompatCheckedTextView.class);
    // Home and the entries after it get listeners but no field, so only the local reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.nav_home, "method 'menuItemClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_profile, "method 'menuItemClick'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_rate_app, "method 'menuItemClick'");
    rateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_feedback, "method 'menuItemClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_upgrade, "method 'menuItemClick'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_instagram, "method 'menuItemClick'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuItemClick(p0);
      }
    });
    // The share icon calls shareClick instead of menuItemClick.
    view = Utils.findRequiredView(source, R.id.iv_nav_share, "method 'shareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its old views be garbage collected once its view
    // hierarchy is gone.
    target.mWinArt = null;
    target.mJoinOurArtist = null;
    target.mShareThe = null;
    target.mWithFriends = null;
    target.mIvHeart = null;
    target.mLogged = null;
    target.mAnonymous = null;
    target.mMoreApps = null;

    // Removing each listener drops the anonymous class's reference to the fragment held by the
    // view.
    winArtView.setOnClickListener(null);
    winArtView = null;
    joinArtistsView.setOnClickListener(null);
    joinArtistsView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    rateAppView.setOnClickListener(null);
    rateAppView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
