/*
 * Binds the views of a FragmentPublicArtistInfo layout to the fragment's fields and routes clicks
 * to its onClick. The constructor looks up each view in source by id and casts it where a typed
 * field is declared. For the four link text views and the send-message view, it also installs a
 * debouncing click listener and keeps the view so the listener can be removed later. unbind
 * reverses this: it clears the fragment reference, nulls every bound field and detaches the
 * listeners. A missing id or a view of the wrong type throws during binding, so the layout must
 * contain all of them.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class FragmentPublicArtistInfo_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private FragmentPublicArtistInfo fragment;

  /**
   * These view fields exist so unbind can take the click listeners off again.
   */
  private View webSiteView;

  private View facebookView;

  private View twitterView;

  private View instagramView;

  private View sendMessageView;

  public FragmentPublicArtistInfo_ViewBinding(final FragmentPublicArtistInfo target,
      View source) {
    this.fragment = target;

    View view;
    // The description string only appears in the error raised when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.tvInfoWeb, "field 'mTvWebSite' and method 'onClick'");
    target.mTvWebSite = Utils.castView(view, R.id.tvInfoWeb, "field 'mTvWebSite'", AppCompatTextView.class);
    webSiteView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share the fragment's single onClick, which must tell them apart
        // by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInfoFacebook, "field 'mTvFacebook' and method 'onClick'");
    target.mTvFacebook = Utils.castView(view, R.id.tvInfoFacebook, "field 'mTvFacebook'", AppCompatTextView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInfoTwitter, "field 'mTvTwitter' and method 'onClick'");
    target.mTvTwitter = Utils.castView(view, R.id.tvInfoTwitter, "field 'mTvTwitter'", AppCompatTextView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInfoInstagram, "field 'mTvInstagram' and method 'onClick'");
    target.mTvInstagram = Utils.castView(view, R.id.tvInfoInstagram, "field 'mTvInstagram'", AppCompatTextView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here through mInfoLayout are bound as fields only, with no click handling.
    target.mTvBio = Utils.findRequiredViewAsType(source, R.id.tvInfoBio, "field 'mTvBio'", AppCompatTextView.class);
    target.mWebUnderscore = Utils.findRequiredView(source, R.id.webUnderscore, "field 'mWebUnderscore'");
    target.mFacebookUnderscore = Utils.findRequiredView(source, R.id.facebookUnderscore, "field 'mFacebookUnderscore'");
    target.mTwitterUnderscore = Utils.findRequiredView(source, R.id.twitterUnderscore, "field 'mTwitterUnderscore'");
    target.mInstagramUnderscore = Utils.findRequiredView(source, R.id.instagramUnderscore, "field 'mInstagramUnderscore'");
    target.mWebWrap = Utils.findRequiredViewAsType(source, R.id.ll_info_web_wrap, "field 'mWebWrap'", LinearLayout.class);
    target.mFBWrap = Utils.findRequiredViewAsType(source, R.id.ll_info_fb_wrap, "field 'mFBWrap'", LinearLayout.class);
    target.mTwitterWrap = Utils.findRequiredViewAsType(source, R.id.ll_info_twitter_wrap, "field 'mTwitterWrap'", LinearLayout.class);
    target.mInstagramWrap = Utils.findRequiredViewAsType(source, R.id.ll_info_instragram_wrap, "field 'mInstagramWrap'", LinearLayout.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    // The send-message view has no fragment field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tvInfoSendMessageArtist, "method 'onClick'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPublicArtistInfo target = this.fragment;
    // Calling unbind twice throws rather than doing nothing, because the bindings are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling the fields stops the fragment from holding views after they are unbound.
    target.mTvWebSite = null;
    target.mTvFacebook = null;
    target.mTvTwitter = null;
    target.mTvInstagram = null;
    target.mTvBio = null;
    target.mWebUnderscore = null;
    target.mFacebookUnderscore = null;
    target.mTwitterUnderscore = null;
    target.mInstagramUnderscore = null;
    target.mWebWrap = null;
    target.mFBWrap = null;
    target.mTwitterWrap = null;
    target.mInstagramWrap = null;
    target.mInfoLayout = null;

    // Removing each listener drops the reference that its anonymous class keeps to the fragment.
    webSiteView.setOnClickListener(null);
    webSiteView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}
