/*
 * Binds the profile activity's views to its fields and sends clicks on seven of them to the
 * activity's single onClick(View). The constructor looks up each id in the source hierarchy and
 * fails at once if a required view is missing or has the wrong type. It also keeps a private
 * reference to each clickable view so that unbind can later remove its listener. unbind nulls the
 * target's fields first and then detaches the listeners. It may run only once per instance,
 * because a second call finds target null and throws.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.CircleImageView;

public class ArtistPublicProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks this binding as already
   * cleared.
   */
  private ArtistPublicProfileActivity target;

  /**
   * This field and the six below each hold a view that received a click listener in the
   * constructor. They let unbind detach those listeners after the target's own fields have already
   * been nulled.
   */
  private View descriptionView;

  private View subscribeView;

  private View bellView;

  private View websiteView;

  private View instagramView;

  private View facebookView;

  private View twitterView;

  /**
   * Each quoted description string is used only in the error raised when a lookup or cast fails,
   * so it names the field and method that needed the view.
   */
  public ArtistPublicProfileActivity_ViewBinding(final ArtistPublicProfileActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_artist_public_profile, "field 'mToolbar'", Toolbar.class);
    target.mTvArtistName = Utils.findRequiredViewAsType(source, R.id.tvPublicProfileArtistName, "field 'mTvArtistName'", AppCompatTextView.class);
    target.mTvArtistLocation = Utils.findRequiredViewAsType(source, R.id.tvPublicProfileArtistLocation, "field 'mTvArtistLocation'", AppCompatTextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.ivPublicProfileAvatar, "field 'mAvatar'", CircleImageView.class);
    // A view that is also clickable is looked up once without a type, then cast into the typed
    // field. The same reference gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'mTvDescription' and method 'onClick'");
    target.mTvDescription = Utils.castView(view, R.id.tv_description, "field 'mTvDescription'", AppCompatTextView.class);
    descriptionView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. All seven
    // listeners call the same target.onClick, so that method must tell the views apart by their
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chtvSubscribe, "field 'mChTvSubscribe' and method 'onClick'");
    target.mChTvSubscribe = Utils.castView(view, R.id.chtvSubscribe, "field 'mChTvSubscribe'", CheckedTextView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_artist_public_profile, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'mCollLayout'", CollapsingToolbarLayout.class);
    // Bound as a plain View, so no type check is made for this field.
    target.mColoredHorizontalRow = Utils.findRequiredView(source, R.id.coloredHorizontalRow, "field 'mColoredHorizontalRow'");
    view = Utils.findRequiredView(source, R.id.iv_bell, "field 'mIvBell' and method 'onClick'");
    target.mIvBell = Utils.castView(view, R.id.iv_bell, "field 'mIvBell'", ImageView.class);
    bellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_website, "field 'mIvWeb' and method 'onClick'");
    target.mIvWeb = Utils.castView(view, R.id.iv_website, "field 'mIvWeb'", ImageView.class);
    websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_instagram, "field 'mIvInstagram' and method 'onClick'");
    target.mIvInstagram = Utils.castView(view, R.id.iv_instagram, "field 'mIvInstagram'", ImageView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'mIvFacebook' and method 'onClick'");
    target.mIvFacebook = Utils.castView(view, R.id.iv_facebook, "field 'mIvFacebook'", ImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "field 'mIvTwitter' and method 'onClick'");
    target.mIvTwitter = Utils.castView(view, R.id.iv_twitter, "field 'mIvTwitter'", ImageView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlWebLinksContainer = Utils.findRequiredViewAsType(source, R.id.ll_web_links_container, "field 'mLlWebLinksContainer'", LinearLayout.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
    target.artistMainInfoContainer = Utils.findRequiredViewAsType(source, R.id.artistMainInfoContainer, "field 'artistMainInfoContainer'", LinearLayout.class);
    target.swipeRefreshHolder = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_holder, "field 'swipeRefreshHolder'", SwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ArtistPublicProfileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any other work, so a later call hits the guard above even if a step
    // below throws.
    this.target = null;

    target.mToolbar = null;
    target.mTvArtistName = null;
    target.mTvArtistLocation = null;
    target.mAvatar = null;
    target.mTvDescription = null;
    target.mChTvSubscribe = null;
    target.mAppBarLayout = null;
    target.mCollLayout = null;
    target.mColoredHorizontalRow = null;
    target.mIvBell = null;
    target.mIvWeb = null;
    target.mIvInstagram = null;
    target.mIvFacebook = null;
    target.mIvTwitter = null;
    target.mLlWebLinksContainer = null;
    target.mContentContainer = null;
    target.artistMainInfoContainer = null;
    target.swipeRefreshHolder = null;
    target.coordinatorLayout = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    descriptionView.setOnClickListener(null);
    descriptionView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    bellView.setOnClickListener(null);
    bellView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
  }
}
