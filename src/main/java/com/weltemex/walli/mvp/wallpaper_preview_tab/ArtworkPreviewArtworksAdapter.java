/*
 * Supplies the rows of the artwork preview list. Position 0 is a header with the artwork's title,
 * artist, likes, subscription button and a top native ad. The last two positions are a "see more"
 * button and a bottom ad. Every position between them is a thumbnail, using a left or right layout
 * depending on parity. The item count is the size of the list, and every bind reads the list entry
 * at its own position. Taps are passed with a position to the shared ArtworkClickListener. The
 * header also unsubscribes an artist through Firebase Messaging and the API, then updates
 * ArtistSubscriptionCache and ArtworkRepository. The top-ad source comes from AppPreferences, and
 * a few fields keep one top ad from being requested again and again.
 */
package com.weltemex.walli.mvp.wallpaper_preview_tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.duapps.ad.DuAdChoicesView;
import com.duapps.ad.DuNativeAd;
import com.facebook.ads.AdChoicesView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.NativeListener;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.artist_public_profile.ArtistPublicProfileActivity;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.widget.CircleImageView;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AdHelper;
import com.weltemex.walli.util.AdManager;
import com.weltemex.walli.util.AnalyticsTracker;
import com.squareup.picasso.Picasso;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArtworkPreviewArtworksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only when a MoPub network request made from loadTopMoPubAd returns an ad. After that,
     * header binds skip the MoPub top ad entirely.
     */
    boolean mopubTopAdLoaded = false;
    /**
     * Set only when Mobvista returns a non-empty list with a non-null first campaign. After that,
     * loadMobvistaTopAd does nothing.
     */
    boolean mobvistaTopAdLoaded = false;

    private Context context;
    private ArtworkClickListener clickListener;
    private List<Artwork> artworks;
    int[] positions = null;
    int totalCount;
    int loadedCount;
    /**
     * Time in milliseconds of the last Baidu top ad that was bound, compared against a one-hour
     * window in loadBaiduTopAd.
     */
    private long lastBaiduAdTime = 0;
    private boolean loadingMore = false;

    private OnLoadMoreListener loadMoreListener;
    private Picasso picasso;

    /**
     * Overwritten on each bind, so it holds the position bound most recently, not the highest one.
     */
    private int lastBoundPosition = 0;

    /**
     * The list is kept by reference. Changes the caller makes to it affect getItemCount and
     * getArtwork, and the caller must send the matching notify calls.
     */
    public ArtworkPreviewArtworksAdapter(List<Artwork> mListData, Context context, ArtworkClickListener delegate) {
        artworks = mListData;
        this.context = context;
        clickListener = delegate;
        picasso = Picasso.with(context);
    }

    /**
     * Matches by Artwork.equals. The first equal entry is replaced with the passed instance and
     * only that row is redrawn. When nothing is equal, the list and view are left as they are.
     */
    public void updateArtwork(Artwork artwork) {
        if (artworks.contains(artwork)) {
            int index = artworks.indexOf(artwork);
            artworks.set(index, artwork);
            notifyItemChanged(index);
        }
    }

    public void checkGridLayoutManager(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
        }
    }

    /**
     * One more than the position of the row bound last: the rows that the preview records as
     * viewed when it pauses.
     */
    public int getArtworkCount() {
        // For example, binding rows 0 through 6 and then scrolling back so row 2 is bound again
        // gives 3, not 7.
        return lastBoundPosition + 1;
    }

    public void startLoadingMore() {
        loadingMore = true;
    }

    public void stopLoadingMore() {
        loadingMore = false;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Artwork getArtwork(int position) {
        return artworks.get(position);
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }



    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder to choose the layout and
     * holder class.
     */
    private static final int ITEM_TYPE_ITEM_LEFT = 1;
    private static final int ITEM_TYPE_ITEM_RIGHT = 2;
    private static final int ITEM_TYPE_HEADER = 3;
    private static final int ITEM_TYPE_BOTTOM_BUTTON = 4;
    private static final int ITEM_TYPE_BOTTOM_AD = 5;

    @Override
    public int getItemViewType(int position) {
        // With 10 items, position 0 is the header, 8 is the button, 9 is the ad, 1, 3, 5 and 7 use
        // the left layout, and 2, 4 and 6 use the right. With 2 items, position 0 stays the header
        // because that check comes first, and position 1 is the ad. With 1 item, only the header
        // appears.
        if (position == 0)
            return ITEM_TYPE_HEADER;
        else if (position == getItemCount() - 2)
            return ITEM_TYPE_BOTTOM_BUTTON;
        else if (position == getItemCount() - 1)
            return ITEM_TYPE_BOTTOM_AD;
        else
            return (position % 2 == 0) ? ITEM_TYPE_ITEM_RIGHT : ITEM_TYPE_ITEM_LEFT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View itemView;
        switch (viewType) {
            case ITEM_TYPE_ITEM_LEFT:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_small_artwork_item_left, parent, false);
                holder = new ArtworkItemViewHolder(itemView);
                break;
            case ITEM_TYPE_ITEM_RIGHT:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_small_artwork_item_right, parent, false);
                holder = new ArtworkItemViewHolder(itemView);
                break;
            case ITEM_TYPE_HEADER:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_artwork_preview_header, parent, false);
                holder = new ArtworkPreviewHeaderViewHolder(itemView);
                break;
            case ITEM_TYPE_BOTTOM_BUTTON:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_artwork_bottom_button, parent, false);
                holder = new BottomButtonViewHolder(itemView);
                break;
            case ITEM_TYPE_BOTTOM_AD:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_artwork_bottom_ad, parent, false);
                holder = new BottomAdViewHolder(itemView);
                break;
            // getItemViewType returns only the five constants above, so this branch is reached
            // only for a view type that does not come from this adapter.
            default:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_small_artwork_item_left, parent, false);
                holder = new ArtworkItemViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Read for every row, including the header and the two bottom rows, so the list must have
        // an entry at each position up to getItemCount minus 1.
        final Artwork artwork = artworks.get(position);


        lastBoundPosition = position;
        if (holder instanceof ArtworkItemViewHolder) {
            ArtworkItemViewHolder artworkViewHolder = (ArtworkItemViewHolder)holder;
            // Thumbnails are loaded at normal priority, below the header avatar's high priority.
            ImageLoader.loadInto(artworkViewHolder.artworkImage.getContext(),
                    artworkViewHolder.artworkImage, artwork.getThumbUrl(), Priority.NORMAL);

        } else if (holder instanceof ArtworkPreviewHeaderViewHolder) {
            final ArtworkPreviewHeaderViewHolder artworkPreviewHeaderViewHolder = (ArtworkPreviewHeaderViewHolder) holder;
            artworkPreviewHeaderViewHolder.bind(artwork);

            // Buyers of the upgrade see no top ad. Otherwise the preferences are checked in the
            // order MoPub, Mobvista, Baidu, and the first one that is true picks the source. When
            // none is true, the header has no ad.
            if (!AppPreferences.isUpgradePurchased(context)) {
                if (AppPreferences.isArtworkTopAdSourceMopub(context)) {
                    loadTopMoPubAd(((ArtworkPreviewHeaderViewHolder) holder).mLayoutTopAd);
                } else if (AppPreferences.isArtworkTopAdSourceMobvista(context)) {
                    loadMobvistaTopAd(((ArtworkPreviewHeaderViewHolder) holder).mLayoutTopAd);
                } else if (AppPreferences.isArtworkTopAdSourceBaidu(context)) {
                    loadBaiduTopAd(((ArtworkPreviewHeaderViewHolder) holder).mLayoutTopAd);
                }
            }
        } else if (holder instanceof BottomButtonViewHolder) {
            // The button holder wires its click listener itself
        } else if (holder instanceof BottomAdViewHolder) {
            // No loaded flag applies here, so each bind of the bottom row starts a new MoPub
            // request.
            loadBottomMoPubAd(((BottomAdViewHolder)holder).adLayout);
        } else {
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * An ad already held by AdManager is preferred over a network request. That path does not set
     * mopubTopAdLoaded, so each header bind renders it again.
     */
    private void loadTopMoPubAd(final LinearLayout layoutAd) {
        if (!mopubTopAdLoaded) {
            NativeAd mMoPubNativeTopAd = AdManager.getNativeAd();
            if (mMoPubNativeTopAd != null) {
                renderMoPubAd(mMoPubNativeTopAd, layoutAd);
            } else {
                // onNativeFail is empty, so a failed request leaves the layout unchanged and the
                // flag false, and the next header bind tries again.
                MoPubNative moPubNative = new MoPubNative(context, "YOUR_MOPUB_TOP_AD_UNIT_ID", new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(final NativeAd nativeAd) {
                        mopubTopAdLoaded = true;
                        renderMoPubAd(nativeAd, layoutAd);
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {

                    }
                });
                // The renderer is registered before makeRequest so that the loaded ad has a
                // renderer to build its view from.
                MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = AdHelper.createTopRenderer();
                moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
                moPubNative.makeRequest();
            }
        }
    }

    /**
     * Null arguments return silently. The layout is emptied first, so a second render replaces the
     * earlier ad instead of stacking below it.
     */
    private void renderMoPubAd(NativeAd nativeAd, final LinearLayout layoutAd) {
        if (layoutAd == null || nativeAd == null) {
            return;
        }
        layoutAd.removeAllViews();
        // The view is created, filled in and then prepared, in that order. prepare attaches
        // MoPub's impression and click tracking to the finished view.
        View adView = nativeAd.createAdView(context, layoutAd);
        nativeAd.renderAdView(adView);
        nativeAd.prepare(adView);
        layoutAd.addView(adView);
        nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {

            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) {
                // Only taps are reported to analytics; impressions are ignored.
                AnalyticsTracker.trackAdTapped("Artwork Top Ad", "mopub_native_ads", context);
            }
        });

    }

    private Handler mainHandler = new Handler();
    /**
     * Asks Mobvista for a single ad and uses only the first campaign returned.
     * AdManager.loadPromoAds is called after each request, whatever the request's result.
     */
    private void loadMobvistaTopAd(final LinearLayout layoutAd) {
        if (!mobvistaTopAdLoaded) {

            final Map<String, Object> properties = MvNativeHandler.getNativeProperties("YOUR_MOBVISTA_UNIT_ID");
            properties.put("ad_num", 1);
            final MvNativeHandler mvNativeHandler = new MvNativeHandler(properties, context);
            mvNativeHandler.setAdListener(new NativeListener.NativeAdListener() {
                @Override
                public void onAdLoaded(List<Campaign> list, int i) {
                    if (list != null && !list.isEmpty()) {
                        final Campaign mMobVistaTopAd = list.get(0);
                        if (mMobVistaTopAd != null) {
                            mobvistaTopAdLoaded = true;
                            // The handler is passed on so bindMobvistaAd can register the ad's
                            // views with it for click handling.
                            bindMobvistaAd(mMobVistaTopAd, layoutAd, mvNativeHandler);
                        }
                    }
                }

                @Override
                public void onAdLoadError(String s) {

                }

                @Override
                public void onAdClick(Campaign campaign) {

                }

                @Override
                public void onAdFramesLoaded(List<Frame> list) {

                }

                @Override
                public void onLoggingImpression(int i) {

                }
            });
            mvNativeHandler.load();
            AdManager.loadPromoAds(context);
        }
    }

    private void bindMobvistaAd(final Campaign campaign, final LinearLayout layoutAd, final MvNativeHandler mvNativeHandler) {
        // Inflating with attachToRoot true returns layoutAd itself, so the lookups below search
        // the whole ad layout.
        View adView = LayoutInflater.from(context).inflate(R.layout.ad_artwork_top, layoutAd, true);

        final TextView title = (TextView) adView.findViewById(R.id.ad_title);
        TextView text = (TextView) adView.findViewById(R.id.ad_text);
        final RoundedImageView icon = (RoundedImageView) adView.findViewById(R.id.ad_icon);
        Button button = (Button) adView.findViewById(R.id.ad_button);
        LinearLayout adChoice = (LinearLayout) adView.findViewById(R.id.ad_adchoice);

        // The icon arrives asynchronously. The callback reads the drawable from the campaign
        // rather than using the parameter.
        campaign.loadIconUrlAsyncWithBlock(new com.mobvista.msdk.out.OnImageLoadListener() {
            @Override
            public void loadSuccess(Drawable drawable, int i) {
                if(icon!=null){
                    icon.setImageDrawable(campaign.getIconDrawable());
                }
            }
        });

        if (title != null) {
            title.setText(campaign.getAppName());
        }
        if (text != null) {
            text.setMaxLines(3);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setText(campaign.getAppDesc());
        }
        if (button != null) {
            button.setText(campaign.getAdCall());
            // The button cannot be clicked on its own but mirrors its parent's pressed state, so
            // it looks pressed while the registered view handles the tap.
            button.setClickable(false);
            button.setDuplicateParentStateEnabled(true);
        }
        if (adChoice != null) {
            adChoice.removeAllViews();
            // For campaigns of type 3, the object behind the campaign is cast to a Facebook
            // Audience Network NativeAd, and that network's AdChoices view is added.
            if (campaign.getType() == 3) {
                com.facebook.ads.NativeAd objAD = (com.facebook.ads.NativeAd) campaign.getNativead();
                if (objAD != null) {
                    AdChoicesView adChoicesView = new AdChoicesView(context, objAD);
                    adChoice.addView(adChoicesView);
                }
            }
        }
        if (mvNativeHandler != null){
            // Type 3 campaigns register the button, with the title, icon and button as the views
            // that respond to clicks. Every other type registers the whole ad view.
            if (campaign.getType() == 3) {
                List<View> lst = new LinkedList<View>();
                lst.add(title);
                lst.add(icon);
                lst.add(button);
                mvNativeHandler.registerView(button, lst, campaign);
            } else {
                mvNativeHandler.registerView(adView, campaign);
            }
        }
    }

    /**
     * When more than 3,600,000 ms (one hour) have passed since lastBaiduAdTime, the shared ad in
     * WalliApp is dropped and a fresh load is requested, and nothing is shown on this bind.
     * Otherwise the shared ad, if there is one, is resolved, bound and timestamped, and another
     * load is started.
     */
    private void loadBaiduTopAd(final LinearLayout layoutAd) {
        if (System.currentTimeMillis() - lastBaiduAdTime > 3600000L) {
            WalliApp.getInstance().duNativeAdList = null;
            AdManager.loadPromoAds(context);
        } else {
            DuNativeAd mBaiduTopAd = WalliApp.getInstance().duNativeAdList;
            if (mBaiduTopAd != null) {
                mBaiduTopAd = resolveBaiduAd(mBaiduTopAd);
                if (mBaiduTopAd != null) {
                    lastBaiduAdTime = System.currentTimeMillis();
                    bindBaiduAd(mBaiduTopAd, layoutAd);
                    AdManager.loadPromoAds(context);
                }
            }
        }
    }

    /**
     * Uses the ad's cached copy when it reports having one; otherwise returns the ad as it is.
     */
    private DuNativeAd resolveBaiduAd(DuNativeAd nativeAd) {
        return nativeAd.isHasCached() ? nativeAd.getCacheAd() : nativeAd;
    }

    private void bindBaiduAd(DuNativeAd baiduAd, LinearLayout layoutAd) {
        View adView = LayoutInflater.from(context).inflate(R.layout.ad_artwork_top, layoutAd, true);

        TextView title = (TextView) adView.findViewById(R.id.ad_title);
        TextView text = (TextView) adView.findViewById(R.id.ad_text);
        RoundedImageView icon = (RoundedImageView) adView.findViewById(R.id.ad_icon);
        Button button = (Button) adView.findViewById(R.id.ad_button);
        LinearLayout adChoice = (LinearLayout) adView.findViewById(R.id.ad_adchoice);

        if (icon != null) {
            // Cleared first so a reused layout never shows a previous icon while Picasso loads the
            // new one, or when there is no URL.
            icon.setImageDrawable(null);
            if (baiduAd.getIconUrl() != null && !baiduAd.getIconUrl().isEmpty()) {
                picasso.load(baiduAd.getIconUrl()).into(icon);
            }
        }
        if (title != null) {
            title.setText(baiduAd.getTitle());
        }
        if (text != null) {
            text.setMaxLines(3);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setText(baiduAd.getShortDesc());
        }
        if (button != null) {
            button.setText(baiduAd.getCallToAction());
            button.setClickable(false);
            button.setDuplicateParentStateEnabled(true);
        }
        // The AdChoices view is added only when the ad's source equals "fb", ignoring case.
        if (adChoice != null && baiduAd.getSource() != null && baiduAd.getSource().equalsIgnoreCase("fb")) {
            DuAdChoicesView adChoicesView = new DuAdChoicesView(context, baiduAd, true);
            adChoice.removeAllViews();
            adChoice.addView(adChoicesView);
        }
        // Channel type 2 registers the button, with title, icon and button as the views that
        // respond to clicks. Any other channel type registers only the icon.
        if (baiduAd.getAdChannelType() == 2) {
            List<View> list = new LinkedList<View>();
            list.add(title);
            list.add(icon);
            list.add(button);
            baiduAd.registerViewForInteraction(button, list);
        } else {
            baiduAd.registerViewForInteraction(icon);
        }
    }

    /**
     * Builds a new request on every call. Its load callback repeats renderMoPubAd's steps, but
     * reports taps as "Artwork Bottom Ad".
     */
    private void loadBottomMoPubAd(final LinearLayout layoutAd) {
        MoPubNative moPubNative = new MoPubNative(context, "YOUR_MOPUB_BOTTOM_AD_UNIT_ID", new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(final NativeAd nativeAd) {
                if (layoutAd == null || nativeAd == null) {
                    return;
                }
                layoutAd.removeAllViews();
                View adView = nativeAd.createAdView(context, layoutAd);
                nativeAd.renderAdView(adView);
                nativeAd.prepare(adView);

                layoutAd.addView(adView);
                nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {

                    @Override
                    public void onImpression(View view) {
                    }

                    @Override
                    public void onClick(View view) {
                        AnalyticsTracker.trackAdTapped("Artwork Bottom Ad", "mopub_native_ads", context);
                    }
                });
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
            }
        });
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = AdHelper.createBottomRenderer();
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        moPubNative.makeRequest();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows appear and no bind runs.
        return artworks == null ? 0 : artworks.size();
    }

    /**
     * The listener is attached once, when the holder is created, because onBindViewHolder does
     * nothing for this row. It reports the button view with position 0.
     */
    public class BottomButtonViewHolder extends RecyclerView.ViewHolder {
        public BottomButtonViewHolder(View itemView) {
            super(itemView);

            final Button seeMoreButton = (Button) itemView.findViewById(R.id.see_more_button);
            seeMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(seeMoreButton, 0);
                    }
                }
            });
        }
    }

    public class BottomAdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adLayout;
        public BottomAdViewHolder(View itemView) {
            super(itemView);
            // The container the bottom MoPub ad is rendered into.
            adLayout = (LinearLayout) itemView.findViewById(R.id.layout_ad);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        protected ProgressViewHolder() {
            super(null);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor. They must be non-null before bind
     * runs.
     */
    class ArtworkPreviewHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlArtistInfo)
        RelativeLayout artistInfoRoot;

        @BindView(R.id.tvPreviewTitle)
        AppCompatTextView mTvTitle;

        @BindView(R.id.ivArtistAvatar)
        CircleImageView mIvAvatar;

        @BindView(R.id.ivPreviewHeart)
        ImageView mIvHeart;

        @BindView(R.id.tvPreviewLike)
        AppCompatTextView mTvLikes;

        @BindView(R.id.tvArtistName)
        AppCompatTextView mTvArtistName;

        @BindView(R.id.tvArtistName2)
        AppCompatTextView mTvArtistName2;

        @BindView(R.id.tvNationality)
        AppCompatTextView mTvArtistCountry;

        @BindView(R.id.tvArtistBio)
        AppCompatTextView mTvArtistBio;

        @BindView(R.id.tvCopyRightName)
        AppCompatTextView mTvCopyRightText;

        @BindView(R.id.artwork_ad_top)
        LinearLayout mLayoutTopAd;

        @BindView(R.id.subscribed)
        TextView subscribed;

        public ArtworkPreviewHeaderViewHolder(View itemView) {
            super(itemView);

            // Also attaches the debounced click listeners that call itemClicks.
            ButterKnife.bind(this, itemView);


        }

        public void bind(final Artwork artwork) {

            // The artist id is stored as the view's tag. This is the view itemClicks passes to the
            // listener.
            artistInfoRoot.setTag(artwork.getArtistId());

            if (artwork.getDisplayName() != null) {
                // Runs of whitespace collapse to one space and the ends are trimmed, so "A  B\n"
                // becomes "A B". When the display name is null, a reused holder keeps the previous
                // artist's names.
                mTvArtistName2.setText(artwork.getDisplayName().replaceAll("\\s+", " ").trim());
                mTvArtistName.setText(artwork.getDisplayName().replaceAll("\\s+", " ").trim());
            }
            mTvArtistCountry.setText(artwork.getLocation());
            mTvArtistBio.setText(artwork.getArtistBio());
            mTvTitle.setText(artwork.getTitle());

            updateSubscribeButton(artwork);
            subscribed.setClickable(true);
            // Replaced on each bind, so the click always acts on the artwork bound last.
            subscribed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cache is read at the moment of the tap. An artist who is not subscribed
                    // opens the public profile with the artwork in the bundle. A subscribed artist
                    // is unsubscribed right here.
                    if (!ArtistSubscriptionCache.getInstance().isSubscribed(String.valueOf(artwork.getArtistId()))) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("artwork", artwork);
                        Context ctx = v.getContext();
                        ActivityNavigator.openActivity(ctx, bundle, ArtistPublicProfileActivity.class);
                    } else {
                        // The topic is unsubscribed straight away, whatever the result of the API
                        // call below.
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(
                                ArtistSubscriptionCache.topicPrefix + artwork.getArtistId());
                        // Retrofit calls onResponse for any HTTP reply, error statuses included.
                        // So the cache and count change only on a success status; an error status
                        // or a network failure leaves them as they were.
                        WalliApiClient.getService().removeArtistSubscription(String.valueOf(artwork.getArtistId())).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (!response.isSuccessful()) {
                                    return;
                                }
                                ArtistSubscriptionCache
                                        .getInstance()
                                        .removeSubscription(String.valueOf(artwork.getArtistId()));
                                // Re-reads the cache, which now lacks the artist, so the button
                                // changes to the "subscribe" style.
                                updateSubscribeButton(artwork);

                                // Update subscribers count
                                artwork.setSubscribersCount(Math.max(0, artwork.getSubscribersCount() - 1));
                                ArtworkRepository.getInstance().updateSubscribersCount(artwork);
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.e("Walli", "", t);
                            }
                        });
                    }
                }
            });

            if (!TextUtils.isEmpty(artwork.getCopyright())) {
                String copyright = String.format("%s %s", context.getString(R.string.copyright_symbol), artwork.getCopyright().replaceAll("\\s+", " ").trim());
                mTvCopyRightText.setText(copyright);
            } else {
                mTvCopyRightText.setText("");
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Transition names exist only from Lollipop on, and the display name is used as
                // the avatar's name.
                mIvAvatar.setTransitionName(artwork.getDisplayName());
            }
            ImageLoader.loadThumbnail(mIvAvatar.getContext(), mIvAvatar, artwork.getArtistAvatarURL(), Priority.HIGH);

            WalliApp kuApp = WalliApp.getInstance();

            // Likes
            mTvLikes.setText(String.valueOf(artwork.getLikesCount() != null ? artwork.getLikesCount() : 0));
            // The flag is a Boolean, so it is checked for null first, and null is treated as not
            // liked.
            if (artwork.getIsLiked() != null && artwork.getIsLiked()) {
                mIvHeart.setImageResource(R.drawable.ic_like);
                mTvLikes.setTextColor(kuApp.getResources().getColor(R.color.accentText));
            } else {
                mIvHeart.setImageResource(R.drawable.ic_like_not_selected);
                mTvLikes.setTextColor(kuApp.getResources().getColor(R.color.grayText));
            }
        }

        /**
         * Reads the subscription state by the artist id as a string and sets the matching text,
         * background and text color together, so the three always agree.
         */
        private void updateSubscribeButton(Artwork artwork) {
            boolean isSubscribed = ArtistSubscriptionCache.getInstance()
                    .isSubscribed(String.valueOf(artwork.getArtistId()));
            String subscribedStatus = subscribed.getResources().getString(
                    isSubscribed ? R.string.subscribed : R.string.subscribe);
            subscribed.setText(subscribedStatus);

            if (isSubscribed) {
                subscribed.setBackgroundResource(R.drawable.button_gray_round_corners);
                subscribed.setTextColor(subscribed.getResources().getColor(R.color.gray_subscribed));
            } else {
                subscribed.setBackgroundResource(R.drawable.button_green_round_corners);
                subscribed.setTextColor(subscribed.getResources().getColor(R.color.green_subscribe));
            }
        }

        /**
         * Bound through ButterKnife, whose generated binding debounces the clicks. Download,
         * set-wallpaper, the like count and the artist views report position 0, the header's row. The heart plays
         * a pulse, then reports its layout position.
         */
        @OnClick({R.id.btnPreviewDownload, R.id.btnSetWallpaper, R.id.tvArtistName2,
                R.id.rlArtistInfo, R.id.tvArtistBio, R.id.tvPreviewLike, R.id.ivPreviewHeart})
        protected void itemClicks(View view) {
            switch ( view.getId() ) {
                case R.id.rlArtistInfo:
                case R.id.tvArtistName2:
                case R.id.tvArtistBio:
                case R.id.tvPreviewLike:
                case R.id.see_more_button:
                    if (clickListener != null) {
                        clickListener.onItemClick(view, 0);
                    }
                    break;
                case R.id.ivPreviewHeart:
                    // The animation is loaded again on each tap and started on the heart, then the
                    // tap is reported.
                    Animation pulse = AnimationUtils.loadAnimation(context, R.anim.beating_animation);
                    mIvHeart.startAnimation(pulse);
                    clickListener.onItemClick(view, getLayoutPosition());
                    break;
                case R.id.btnPreviewDownload:
                case R.id.btnSetWallpaper: {
                    if (clickListener != null) {
                        clickListener.onItemClick(view, 0);
                    }
                    break;
                }

            }
        }
    }

    /**
     * The whole row is clickable. Each thumbnail shares the list of the header and bottom rows.
     */
    class ArtworkItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View rootView;
        ImageView artworkImage;

        public ArtworkItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            artworkImage = (ImageView) itemView.findViewById(R.id.ivSmallArtworkItem);
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The layout position counts the header, so the first thumbnail reports 1. That
                // value can be passed straight to getArtwork.
                clickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
