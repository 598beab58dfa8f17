/*
 * Binds an ArtworkFragment's toolbar, title text, tab layout, pager, two ad banners with their
 * containers, and app bar to views found by id under a root view. The constructor does every
 * lookup at once. unbind clears the same fields again, and it may succeed only once, because a
 * second call throws.
 */
package com.weltemex.walli.mvp.artwork;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubView;
import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.CustomViewPager;

public class ArtworkFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ArtworkFragment target;

  public ArtworkFragment_ViewBinding(ArtworkFragment target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent under source or
    // the view is not of the given class, naming the quoted field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_artwork, "field 'mToolbar'", Toolbar.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_text_view, "field 'mTextView'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.artwork_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpagerArtwork, "field 'mPager'", CustomViewPager.class);
    target.mMoPubView = Utils.findRequiredViewAsType(source, R.id.mopub_baner_view, "field 'mMoPubView'", MoPubView.class);
    target.mMopubVIewContainer = Utils.findRequiredViewAsType(source, R.id.mopub_view_container, "field 'mMopubVIewContainer'", FrameLayout.class);
    target.mAdMobAdView = Utils.findRequiredViewAsType(source, R.id.admob_ad_view, "field 'mAdMobAdView'", AdView.class);
    target.mAdMobBannerContainer = Utils.findRequiredViewAsType(source, R.id.admob_banner_container, "field 'mAdMobBannerContainer'", LinearLayout.class);
    target.appbarArtwork = Utils.findRequiredViewAsType(source, R.id.appbarArtwork, "field 'appbarArtwork'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ArtworkFragment target = this.target;
    // The field is copied to a local and nulled before clearing, so a repeated unbind hits this
    // check instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the fragment no longer holds references to the unbound view
    // hierarchy.
    target.mToolbar = null;
    target.mTextView = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.mMoPubView = null;
    target.mMopubVIewContainer = null;
    target.mAdMobAdView = null;
    target.mAdMobBannerContainer = null;
    target.appbarArtwork = null;
  }
}
