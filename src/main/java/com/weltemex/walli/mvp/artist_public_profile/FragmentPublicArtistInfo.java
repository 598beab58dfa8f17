/*
 * Shows an artist's bio, web and social links, a contact action and a native ad. The bio is filled
 * first from the Artwork in the arguments. Then ArtistPublicInfoPresenter loads the full
 * ArtistInfo, and onArtistInfoLoaded replaces the bio, hides each link row whose value is empty,
 * passes the cover photo to the host and stores the info. The link click handlers do nothing until
 * that info is stored. Each onResume requests a new MoPub native ad that replaces the previous one
 * in the info layout, and the current ad is destroyed along with the view.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.weltemex.walli.R;
import com.weltemex.walli.listeners.ArtistDataCallback;
import com.weltemex.walli.models.ArtistInfo;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.contact_artist.ContactArtistActivity;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AdHelper;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.AppUtils;
import com.weltemex.walli.util.StringUtils;

import java.util.ArrayList;

public class FragmentPublicArtistInfo extends BaseFragment implements ArtistInfoView
{
    @BindView(R.id.tvInfoBio)
    protected AppCompatTextView mTvBio;
    @BindView(R.id.tvInfoWeb)
    protected AppCompatTextView mTvWebSite;
    @BindView(R.id.tvInfoFacebook)
    protected AppCompatTextView mTvFacebook;
    @BindView(R.id.tvInfoTwitter)
    protected AppCompatTextView mTvTwitter;
    @BindView(R.id.tvInfoInstagram)
    protected AppCompatTextView mTvInstagram;
    @BindView(R.id.webUnderscore)
    protected View mWebUnderscore;
    @BindView(R.id.facebookUnderscore)
    protected View mFacebookUnderscore;
    @BindView(R.id.twitterUnderscore)
    protected View mTwitterUnderscore;
    @BindView(R.id.instagramUnderscore)
    protected View mInstagramUnderscore;

    @BindView(R.id.ll_info_web_wrap)
    protected LinearLayout mWebWrap;
    @BindView(R.id.ll_info_fb_wrap)
    protected LinearLayout mFBWrap;
    @BindView(R.id.ll_info_twitter_wrap)
    protected LinearLayout mTwitterWrap;
    @BindView(R.id.ll_info_instragram_wrap)
    protected LinearLayout mInstagramWrap;

    @BindView(R.id.info_layout)
    protected LinearLayout mInfoLayout;

    /**
     * Read from the arguments in onCreateView. It seeds the bio and is passed on unchanged to the
     * contact screen.
     */
    private Artwork artwork;
    private ArtistPublicInfoPresenter fetcher;
    /**
     * Null until onArtistInfoLoaded runs, and the four link clicks are ignored while it is null.
     */
    private ArtistInfo artistInfo;
    /**
     * The host must implement ArtistDataCallback; otherwise the cast in onAttach throws
     * ClassCastException.
     */
    private ArtistDataCallback host;
    /**
     * This field and adView hold the ad currently shown and its view. onNativeLoad replaces them
     * together.
     */
    private NativeAd nativeAd;
    private View adView;

    public static FragmentPublicArtistInfo newInstance(Artwork artwork)
    {
        Bundle args = new Bundle();
        args.putParcelable("artwork", artwork);
        FragmentPublicArtistInfo f = new FragmentPublicArtistInfo();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        fetcher.onResume();
    }

    @Override
    public void onStop()
    {
        // The presenter is paused before the fragment's own stop handling runs.
        fetcher.onPause();
        super.onStop();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        host = (ArtistDataCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_artist_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        artwork = getArguments().getParcelable("artwork");
        // A null bio from the artwork is shown as empty text until the full artist info arrives.
        mTvBio.setText(artwork != null ? StringUtils.nullToEmpty(artwork.getArtistBio()) : "");
        fetcher = new ArtistPublicInfoPresenter(this);
        // The result arrives asynchronously through onArtistInfoLoaded.
        fetcher.loadArtistInfo(artwork.getArtistId());
        return rootView;
    }

    /**
     * One handler serves five views and picks the action by view id.
     */
    @OnClick({ R.id.tvInfoWeb, R.id.tvInfoFacebook, R.id.tvInfoTwitter, R.id.tvInfoInstagram, R.id.tvInfoSendMessageArtist })
    protected void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tvInfoWeb:
                if (artistInfo != null)
                {
                    String url = artistInfo.getWebsite();
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                    {
                        url = "http://" + url;
                    }

                    Intent weblinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(weblinkIntent);
                }
                break;
            case R.id.tvInfoFacebook:
                if (artistInfo != null)
                {
                    ActivityNavigator.launchIntent(new Intent(Intent.ACTION_VIEW, AppUtils.parseUriWithScheme(artistInfo.getFacebookLink())), getActivity());
                }
                break;
            case R.id.tvInfoTwitter:
                if (artistInfo != null)
                {
                    ActivityNavigator.launchIntent(new Intent(Intent.ACTION_VIEW, AppUtils.parseUriWithScheme(artistInfo.getTwitterLink())), getActivity());
                }
                break;
            case R.id.tvInfoInstagram:
                if (artistInfo != null)
                {
                    ActivityNavigator.launchIntent(new Intent(Intent.ACTION_VIEW, AppUtils.parseUriWithScheme(artistInfo.getInstagramLink())), getActivity());
                }
                break;
            // Contacting the artist does not depend on artistInfo; it forwards the artwork from
            // the arguments.
            case R.id.tvInfoSendMessageArtist:
                Bundle bundle = new Bundle();
                bundle.putParcelable("artwork", artwork);
                ActivityNavigator.launchActivity(getContext(), bundle, ContactArtistActivity.class);
                break;
        }
    }

    @Override
    public void onArtworksLoaded(ArrayList<Artwork> artworks)
    {
    }

    @Override
    public void onArtistInfoLoaded(ArtistInfo artistInfo)
    {
        host.setCoverPhoto(artistInfo.getCoverPhoto());
        mTvBio.setText(artistInfo.getAboutMe());

        // TextUtils.isEmpty is true for both null and "". An empty link hides its row and its
        // divider together, and a present link is shown as text.
        if (TextUtils.isEmpty(artistInfo.getWebsite()))
        {
            mWebWrap.setVisibility(View.GONE);
            mWebUnderscore.setVisibility(View.GONE);
        }
        else
        {
            mTvWebSite.setText(artistInfo.getWebsite());
        }

        if (TextUtils.isEmpty(artistInfo.getFacebookLink()))
        {
            mFBWrap.setVisibility(View.GONE);
            mFacebookUnderscore.setVisibility(View.GONE);
        }
        else
        {
            mTvFacebook.setText(artistInfo.getFacebookLink());
        }

        if (TextUtils.isEmpty(artistInfo.getTwitterLink()))
        {
            mTwitterWrap.setVisibility(View.GONE);
            mTwitterUnderscore.setVisibility(View.GONE);
        }
        else
        {
            mTvTwitter.setText(artistInfo.getTwitterLink());
        }

        if (TextUtils.isEmpty(artistInfo.getInstagramLink()))
        {
            mInstagramWrap.setVisibility(View.GONE);
            mInstagramUnderscore.setVisibility(View.GONE);
        }
        else
        {
            mTvInstagram.setText(artistInfo.getInstagramLink());
        }
        // Stored only after every row is set, so link clicks stay ignored until the views reflect
        // the loaded info.
        this.artistInfo = artistInfo;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume starts a new ad request, and a successful response replaces whatever ad is
        // showing.
        loadNativeAd();
    }

    private void loadNativeAd()
    {
        MoPubNative moPubNativeAd = new MoPubNative(getActivity(), "YOUR_MOPUB_NATIVE_AD_UNIT_ID", new MoPubNative.MoPubNativeNetworkListener()
        {
            @Override
            public void onNativeLoad(NativeAd ad)
            {
                // The layout field is null when the views are not bound; in that case the loaded
                // ad is not shown.
                if (mInfoLayout != null)
                {
                    // Replace a previously shown ad view
                    if (nativeAd != null && adView != null)
                    {
                        mInfoLayout.removeView(adView);
                        nativeAd.destroy();
                    }
                    nativeAd = ad;
                    // The ad view is built with mInfoLayout as its parent for inflation, filled by
                    // renderAdView, and then registered for the ad's impression and click tracking
                    // by prepare.
                    adView = nativeAd.createAdView(getActivity(), mInfoLayout);
                    nativeAd.renderAdView(adView);
                    nativeAd.prepare(adView);

                    ViewGroup.MarginLayoutParams adViewLp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                    // If the inflated view has no layout params, it falls back to full width and
                    // content height before the top margin is applied.
                    if (adViewLp == null)
                    {
                        adViewLp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    }
                    adViewLp.topMargin = getResources().getDimensionPixelSize(R.dimen.artist_ad_top_margin);
                    adView.setLayoutParams(adViewLp);
                    adView.requestLayout();
                    mInfoLayout.addView(adView);

                    // Impressions are ignored. A click on the ad is reported to analytics as
                    // tapped on the artist screen.
                    nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener()
                    {
                        @Override
                        public void onImpression(View view)
                        {

                        }

                        @Override
                        public void onClick(View view)
                        {
                            AnalyticsTracker.trackAdTapped("Artist", "mopub_native_ads", getActivity());
                        }
                    });
                }
            }

            // A failed request is ignored, so any previously shown ad stays in place.
            @Override
            public void onNativeFail(NativeErrorCode errorCode)
            {

            }
        });
        // The renderer is registered before makeRequest so the loaded ad has one to build its view
        // with in onNativeLoad.
        MoPubAdRenderer adRenderer = AdHelper.createNewArtworkRowRenderer();
        moPubNativeAd.registerAdRenderer(adRenderer);
        moPubNativeAd.makeRequest();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Only the current ad is destroyed here, because any earlier ones were destroyed as they
        // were replaced.
        if (nativeAd != null)
        {
            nativeAd.destroy();
        }
    }
}
