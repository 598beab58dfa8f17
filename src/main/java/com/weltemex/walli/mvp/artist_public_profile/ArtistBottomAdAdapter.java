/*
 * Extends the artwork feed adapter with one extra kind of row. When the view type is 4, it
 * inflates a full-width row and fills it with a MoPub native ad; every other type is created and
 * bound by the base adapter. getItemViewType adds nothing of its own, so the base class decides
 * which positions get type 4. Each bind of an ad row starts a new ad request. When the ad arrives,
 * its view replaces whatever the row's layout held.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.weltemex.walli.R;
import com.weltemex.walli.util.AdHelper;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.mvp.base.ArtworkFeedAdapter;

public class ArtistBottomAdAdapter extends ArtworkFeedAdapter {
    /**
     * View type value that onCreateViewHolder routes to AdViewHolder instead of the base adapter.
     */
    private final int adViewType = 4;
    private Context context;

    public ArtistBottomAdAdapter(Context context, ArtworkClickListener clickListener) {
        super(context, clickListener);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows carry no artwork, so position is not used for them, and every bind, including a
        // rebind after recycling, requests a fresh ad.
        if (holder instanceof AdViewHolder) {
            loadNativeAd(((AdViewHolder) holder).adLayout);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == adViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.rv_artwork_bottom_ad, parent, false);
            return new AdViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adLayout;

        AdViewHolder(View itemView) {
            super(itemView);
            adLayout = (LinearLayout) itemView.findViewById(R.id.layout_ad);
            // The cast assumes the RecyclerView is laid out by a StaggeredGridLayoutManager; full
            // span makes the ad row stretch across every column.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    /**
     * Creates a request, registers the renderer from AdHelper, then calls makeRequest; the ad
     * arrives later on the listener, after this method has returned.
     */
    private void loadNativeAd(final LinearLayout layoutAd) {
        MoPubNative moPubNative;
        moPubNative = new MoPubNative(context, "YOUR_MOPUB_AD_UNIT_ID", new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                if (layoutAd != null && nativeAd != null) {
                    // A recycled holder may still show an earlier ad, so the layout is cleared
                    // before the new one is added.
                    layoutAd.removeAllViews();
                    // createAdView builds the ad's view, renderAdView fills it with the ad's
                    // content, and prepare sets it up for impression and click tracking before it
                    // is attached.
                    View mTopAdView = nativeAd.createAdView(context, layoutAd);
                    nativeAd.renderAdView(mTopAdView);
                    nativeAd.prepare(mTopAdView);
                    layoutAd.addView(mTopAdView);
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {

            }
        });

        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = AdHelper.createArtistRenderer();
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        moPubNative.makeRequest();
    }
}
