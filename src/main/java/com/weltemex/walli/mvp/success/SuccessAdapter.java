/*
 * Builds a success screen as a RecyclerView list whose row kinds are layout resource ids held in
 * itemTypes. getItemViewType returns the stored id, onCreateViewHolder inflates the matching
 * layout into a nested holder, and onBindViewHolder fills that holder from the artworks, texts and
 * ad lists given to the constructor. Thumbnails are recorded in artworksById by image view id so
 * the click handlers can hand the tapped artwork to a SuccessClickListener. Ad rows pick their ad
 * by finding the row position in AdHelper.fallbackPositions, and the update methods refresh fixed
 * rows 2 and 3 after swapping list contents.
 */
package com.weltemex.walli.mvp.success;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.duapps.ad.DuAdChoicesView;
import com.duapps.ad.DuNativeAd;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.AdHelper;
import com.weltemex.walli.util.SpanUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SuccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Each entry is a layout resource id used as the view type of the row at that position, and
     * its size is the item count.
     */
    private ArrayList<Integer> itemTypes;

    private ArrayList<Artwork> moreFromArtistArtworks;
    private ArrayList<Artwork> mightLikeArtworks;

    private Artwork currentArtwork;

    private SuccessClickListener clickListener;

    /**
     * Maps an image view id to the artwork bound into it by bindArtworkImages; the two artwork
     * grids use different view ids, so their entries don't overwrite each other.
     */
    private HashMap<Integer, Artwork> artworksById;
    private String successTitle;
    private String successParagraph;

    private Context context;

    private ArrayList<NativeExpressAdView> adMobAds;
    private ArrayList<NativeAd> facebookAds;

    private ArrayList<com.mopub.nativeads.NativeAd> mopubAds;
    private ArrayList<Campaign> mobVistaAds;
    private MvNativeHandler mvNativeHandler;
    private DuNativeAd duAd;
    /**
     * True until playEntranceAnimation runs, so the header's reveal plays on binds before that and
     * is skipped on later rebinds.
     */
    private boolean shouldAnimate;
    private Picasso picasso;

    /**
     * Keeps the caller's lists by reference, so the update methods' clear and addAll calls also
     * change the lists the caller holds. The Baidu ad is read once from the application instance
     * here, and later changes to that field are not seen by this adapter.
     */
    public SuccessAdapter(ArrayList<Integer> items, ArrayList<Artwork> moreFromArtist, ArrayList<Artwork> mightLike,
                          Artwork artistCurrentArtwork, String successTitle,
                          String successParagraph,
                          Context context, SuccessClickListener clicks, ArrayList<NativeExpressAdView> adMobAds,
                          ArrayList<NativeAd> facebookAds, ArrayList<com.mopub.nativeads.NativeAd> mopubAds,
                          ArrayList<Campaign> mobVistaAds, MvNativeHandler mvNativeHandler) {
        itemTypes = items;
        moreFromArtistArtworks = moreFromArtist;
        mightLikeArtworks = mightLike;

        currentArtwork = artistCurrentArtwork;
        this.successTitle = successTitle;
        this.successParagraph = successParagraph;

        this.context = context;
        this.clickListener = clicks;

        artworksById = new HashMap<>();

        this.adMobAds = adMobAds;
        this.facebookAds = facebookAds;

        this.mopubAds = mopubAds;
        this.mobVistaAds = mobVistaAds;
        this.mvNativeHandler = mvNativeHandler;

        this.duAd = WalliApp.getInstance().duNativeAdFeatured;
        shouldAnimate = true;
        picasso = Picasso.with(context);
    }

    /**
     * Switches on the layout id returned by getItemViewType; a view type that matches no case
     * leaves holder null and returns it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {

            case R.layout.rv_success_item:
                View success_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_success_item, parent, false);
                holder = new SuccessViewHolder(success_view);
                break;

            case R.layout.rv_share_item:
                View share_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_share_item, parent, false);
                holder = new ShareItemViewHolder(share_view);
                break;

            case R.layout.rv_might_like_item:
                View might_like_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_might_like_item, parent, false);
                holder = new MightLikeViewHolder(might_like_view);
                break;

            case R.layout.rv_more_from_item:
                View more_from_artist_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_more_from_item, parent, false);
                holder = new MoreFromArtistViewHolder(more_from_artist_view);
                break;

            case R.layout.rv_success_appwall_item:
                View appWallView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_success_appwall_item, parent, false);
                holder = new AppWallItemViewHolder(appWallView);
                break;
            case R.layout.rv_success_admob_ad:
                // The root of this frame layout becomes the holder's ad container, so the whole
                // row is the slot for the ad.
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_success_admob_frame, parent, false);
                holder = new AdMobViewHolder(adView);
                break;
            // This view type is served by a MopubViewHolder, so its rows are filled by
            // bindMopubAd, not by the AdMob branch.
            case R.layout.rv_success_facebook_ad:
                View facebookAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_success_admob_frame, parent, false);
                holder = new MopubViewHolder(facebookAdView);
                break;
            case R.layout.rv_artworks_new_ad_row:
                View mobVistaAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_artworks_new_ad_row, parent, false);
                // Restyles the inflated ad row with a light grey color before the holder looks up
                // its child views.
                AdHelper.styleAdView(mobVistaAdView, "#d8d8d8");
                holder = new AdViewHolder(mobVistaAdView);
                break;
        }

        return holder;
    }

    /**
     * Dispatches on the holder's class; each branch reads the adapter's current fields, so a
     * rebind after an update method shows the new artworks.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SuccessViewHolder) {
            SuccessViewHolder successViewHolder = (SuccessViewHolder) holder;
            successViewHolder.mSuccessTitle.setText(successTitle);
            successViewHolder.mSuccessParagraph.setText(successParagraph);
            // Checked on every bind: the premium offer is hidden once the upgrade purchase is
            // recorded in preferences and shown otherwise.
            successViewHolder.layoutPremium.setVisibility(AppPreferences.isUpgradePurchased(context) ? View.GONE : View.VISIBLE);
            if (shouldAnimate) {
                ((SuccessViewHolder) holder).startCircularReveal();
            }
        } else if (holder instanceof ShareItemViewHolder) {
            ShareItemViewHolder shareItemViewHolder = (ShareItemViewHolder) holder;
            // Loads the thumbnail of the artwork this screen is about; currentArtwork must be
            // non-null for this row and the more-from row.
            ImageLoader.loadInto(shareItemViewHolder.mShareImage.getContext(), shareItemViewHolder.mShareImage, currentArtwork.getThumbUrl(), Priority.NORMAL);

        } else if (holder instanceof MightLikeViewHolder) {
            MightLikeViewHolder mightLikeViewHolder = (MightLikeViewHolder) holder;
            bindArtworkImages(mightLikeArtworks, mightLikeViewHolder.mImageViewsMightLike);

        } else if (holder instanceof MoreFromArtistViewHolder) {
            MoreFromArtistViewHolder moreFromArtistViewHolder = (MoreFromArtistViewHolder) holder;
            bindArtworkImages(moreFromArtistArtworks, moreFromArtistViewHolder.mImageViewsMore);

            // Joins the more-from string, a space and the artist display name, then colors only
            // the name part green.
            moreFromArtistViewHolder.mTvMoreFromArtist.setText(SpanUtils.applyColorSpan(context.getString(R.string.congrats_more_from) + " " + currentArtwork.getDisplayName(), currentArtwork.getDisplayName(), ContextCompat.getColor(context, R.color.new_green)));
        } else if (holder instanceof AdMobViewHolder) {
            // With no AdMob ads the container is left as it is.
            if (adMobAds == null || adMobAds.isEmpty()) {
                return;
            }
            // The ad index is the row position's index within AdHelper.fallbackPositions: if the
            // position is the array's second entry, indexOf returns 1 and the second ad is used; a
            // position not in the array gives -1 and nothing is bound.
            int positionIndex = Arrays.asList(AdHelper.fallbackPositions).indexOf(position);
            if (positionIndex > -1 && adMobAds.size() > positionIndex) {
                NativeExpressAdView adView = adMobAds.get(positionIndex);
                if (adView != null) {
                    ((AdMobViewHolder) holder).adContainer.removeAllViews();
                    // A view can have only one parent, so an ad view still attached to an earlier
                    // holder's container is detached first; addView would throw otherwise.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    ((AdMobViewHolder) holder).adContainer.addView(adView);
                }
            }
        } else if (holder instanceof MopubViewHolder) {
            bindMopubAd((MopubViewHolder) holder, position);
        } else if (holder instanceof AdViewHolder) {
            // Preferences choose the ad network for this row; if neither MobVista nor Baidu is
            // selected the row is left as inflated.
            if (AppPreferences.isSuccessAdsSourceMobvista(context)) {
                bindMobVistaAd((AdViewHolder) holder, position);
            } else if (AppPreferences.isSuccessAdsSourceBaidu(context)) {
                bindBaiduAd((AdViewHolder) holder);
            }
        }
    }

    /**
     * Uses the same position lookup as the AdMob branch, then creates a fresh ad view inside the
     * holder's container, renders the ad's content into it and prepares it before replacing the
     * container's children.
     */
    private void bindMopubAd(final MopubViewHolder holder, int position) {
        if (mopubAds == null || mopubAds.isEmpty()) {
            return;
        }
        int positionIndex = Arrays.asList(AdHelper.fallbackPositions).indexOf(position);
        if (positionIndex > -1 && mopubAds.size() > positionIndex) {
            com.mopub.nativeads.NativeAd nativeAd = mopubAds.get(positionIndex);
            if (nativeAd != null) {
                View adView = nativeAd.createAdView(context, holder.adContainer);
                nativeAd.renderAdView(adView);
                nativeAd.prepare(adView);
                holder.adContainer.removeAllViews();
                holder.adContainer.addView(adView);
            }
        }
    }

    /**
     * Fills the row from the campaign picked by the position lookup: icon and main image load
     * asynchronously and are set in their callbacks, text fields are set at once, and the views
     * are then registered with the MobVista handler so taps are reported.
     */
    private void bindMobVistaAd(final AdViewHolder holder, int position) {
        if (mobVistaAds == null || mobVistaAds.isEmpty()) {
            return;
        }
        int positionIndex = Arrays.asList(AdHelper.fallbackPositions).indexOf(position);
        if (positionIndex > -1 && mobVistaAds.size() > positionIndex) {
            final Campaign campaign = mobVistaAds.get(positionIndex);
            if (campaign != null) {
                campaign.loadIconUrlAsyncWithBlock(new com.mobvista.msdk.out.OnImageLoadListener() {
                    @Override
                    public void loadSuccess(Drawable drawable, int i) {
                        // Each child is null-checked because the holder found them with
                        // findViewById and a layout may lack any of them.
                        if (holder.adIcon != null) {
                            holder.adIcon.setImageDrawable(campaign.getIconDrawable());
                            // The icon view is hidden when the campaign still has no icon drawable
                            // after loading; the main image below works the same way.
                            holder.adIcon.setVisibility(campaign.getIconDrawable() == null ? View.GONE : View.VISIBLE);
                        }
                    }
                });

                campaign.loadImageUrlAsyncWithBlock(new com.mobvista.msdk.out.OnImageLoadListener() {
                    @Override
                    public void loadSuccess(Drawable drawable, int i) {
                        if (holder.adImage != null) {
                            holder.adImage.setImageDrawable(campaign.getBigDrawable());
                            holder.adImage.setVisibility(campaign.getBigDrawable() == null ? View.GONE : View.VISIBLE);
                        }
                    }
                });

                if (holder.adTitle != null) {
                    holder.adTitle.setText(campaign.getAppName());
                }

                if (holder.adText != null) {
                    holder.adText.setText(campaign.getAppDesc());
                }

                if (holder.adButton != null) {
                    holder.adButton.setText(campaign.getAdCall());
                    // The button doesn't take clicks itself and mirrors the parent's pressed
                    // state, so taps on it reach whichever view is registered for the ad.
                    holder.adButton.setClickable(false);
                    holder.adButton.setDuplicateParentStateEnabled(true);
                }
                int type = campaign.getType();
                if (holder.adChoicesContainer != null) {
                    holder.adChoicesContainer.removeAllViews();
                    // For campaign type 3 the campaign's native ad object is cast to the Facebook
                    // NativeAd to build an AdChoices view; other types hide the container.
                    if (type == 3) {
                        NativeAd nativead = (NativeAd) campaign.getNativead();
                        holder.adChoicesContainer.setVisibility(View.VISIBLE);
                        AdChoicesView choicesView = new AdChoicesView(context, nativead, true);
                        holder.adChoicesContainer.addView(choicesView);
                    } else {
                        holder.adChoicesContainer.setVisibility(View.GONE);
                    }
                }
                if (mvNativeHandler != null) {
                    // Type 3 registers the whole row; other types register the button with the
                    // icon, title, button and image views as click targets.
                    if (type == 3) {
                        mvNativeHandler.registerView(holder.itemView, campaign);
                    } else {
                        List<View> lst = new LinkedList();
                        lst.add(holder.adIcon);
                        lst.add(holder.adTitle);
                        lst.add(holder.adButton);
                        lst.add(holder.adImage);
                        mvNativeHandler.registerView(holder.adButton, lst, campaign);
                    }
                }
            }
        }
    }


    /**
     * Ignores the row position: every Baidu ad row binds the same ad, the cached one when
     * available. Images are cleared before loading so a recycled row doesn't keep the previous
     * ad's pictures while Picasso loads, and a null or empty URL leaves them blank.
     */
    private void bindBaiduAd(AdViewHolder holder) {
        if (duAd != null) {
            DuNativeAd ad = getBaiduAd();

            if (ad == null) {
                return;
            }

            if (holder.adIcon != null) {
                holder.adIcon.setImageDrawable(null);
                if (ad.getIconUrl() != null && !ad.getIconUrl().isEmpty()) {
                    picasso.load(ad.getIconUrl()).into(holder.adIcon);
                }
            }
            if (holder.adImage != null) {
                holder.adImage.setImageDrawable(null);
                if (ad.getImageUrl() != null && !ad.getImageUrl().isEmpty()) {
                picasso.load(ad.getImageUrl()).into(holder.adImage);
                }
            }

            if (holder.adTitle != null) {
                holder.adTitle.setText(ad.getTitle());
            }

            if (holder.adText != null) {
                holder.adText.setText(ad.getShortDesc());
            }

            if (holder.adButton != null) {
                holder.adButton.setText(ad.getCallToAction());
                holder.adButton.setClickable(false);
                holder.adButton.setDuplicateParentStateEnabled(true);
            }

            if (holder.adChoicesContainer != null) {
                holder.adChoicesContainer.removeAllViews();
                // Channel type 2 shows an AdChoices view built from the ad; any other type hides
                // the container.
                if (ad.getAdChannelType() == 2) {
                    holder.adChoicesContainer.setVisibility(View.VISIBLE);
                    DuAdChoicesView choicesView = new DuAdChoicesView(context, ad, true);
                    holder.adChoicesContainer.addView(choicesView);
                } else {
                    holder.adChoicesContainer.setVisibility(View.GONE);
                }
            }
            // Channel type 2 registers the button with title, button and icon as click targets;
            // other channel types register the whole row.
            if (ad.getAdChannelType() == 2) {
                List<View> list = new LinkedList<>();
                list.add(holder.adTitle);
                list.add(holder.adButton);
                list.add(holder.adIcon);
                ad.registerViewForInteraction(holder.adButton, list);
            }else {
                ad.registerViewForInteraction(holder.itemView);
            }
        }
    }

    /**
     * Returns the cached ad when duAd reports one, otherwise duAd itself; bindBaiduAd only calls
     * this after checking duAd is non-null.
     */
    private DuNativeAd getBaiduAd() {
        return duAd.isHasCached() ? duAd.getCacheAd() : duAd;
    }

    /**
     * Calls destroy on every MoPub ad in the list; the screen owner calls this when the ads are no
     * longer shown.
     */
    public void destroyMopubAds() {
        if (mopubAds != null) {
            for (com.mopub.nativeads.NativeAd nativeAd : mopubAds) {
                nativeAd.destroy();
            }
        }
    }

    /**
     * Snapshot of the layout state taken on the last downward scroll; all three stay 0 until then.
     */
    int firstVisiblePosition;
    int visibleChildCount;
    int totalItemCount;

    /**
     * Only a LinearLayoutManager is tracked; with any other layout manager no listener is added
     * and the fields keep their values.
     */
    public void addScrollTracking(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls (positive dy) refresh the snapshot, so scrolling back
                    // up leaves the values from the last downward scroll.
                    if (dy > 0) {
                        visibleChildCount = linearLayoutManager.getChildCount();
                        totalItemCount = linearLayoutManager.getItemCount();
                        firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    }
                }
            });
        }
    }

    /**
     * Adds the visible child count to the first visible position: first position 2 with 4 children
     * gives 5. Before any downward scroll both are 0 and the result is -1.
     */
    public int getLastVisiblePosition() {
        return visibleChildCount + firstVisiblePosition - 1;
    }

    /**
     * Gives the i-th view the i-th artwork: with 4 views and 2 artworks, views 0 and 1 show
     * thumbnails and views 2 and 3 are hidden; an empty artwork list hides every view.
     */
    private void bindArtworkImages(ArrayList<Artwork> artworks, List<ImageView> imageViews) {
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView iv = imageViews.get(i);
            if (i < artworks.size()) {
                iv.setVisibility(View.VISIBLE);
                Artwork artwork = artworks.get(i);
                artworksById.put(iv.getId(), artwork);
                ImageLoader.loadInto(iv.getContext(), iv, artwork.getThumbUrl(), Priority.NORMAL);
            } else {
                iv.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the stored layout id itself, which onCreateViewHolder then switches on.
        return itemTypes.get(position);
    }


    // Update the More from Artist section

    public void updateMoreFromArtist(ArrayList<Artwork> moreFromArtist, Artwork downloadedArtwork) {
        // Empties the adapter's list before refilling it, which also changes the list originally
        // passed to the constructor.
        moreFromArtistArtworks.clear();

        // Changes the caller's list too: the downloaded artwork is removed from it if present.
        moreFromArtist.remove(downloadedArtwork);

        // Five or more left loses its last element: six artworks including the downloaded one
        // become five, then four, one per image in the more-from grid; views beyond four never
        // show extra items.
        if (moreFromArtist.size() >= 5) {
            moreFromArtist.remove(moreFromArtist.size() - 1);
        }
        moreFromArtistArtworks.addAll(moreFromArtist);

        // Refreshes adapter position 3 only, so the more-from row must sit at index 3 of
        // itemTypes.
        notifyItemChanged(3);
    }

    public void updateMightLike(ArrayList<Artwork> mightLike) {
        mightLikeArtworks.clear();
        mightLikeArtworks.addAll(mightLike);

        // Refreshes position 2 only, which must hold the might-like row.
        notifyItemChanged(2);
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }


    /**
     * Header row with title, paragraph, premium offer and the reveal animation; its toolbar is
     * handed to the listener when the holder is created.
     */
    class SuccessViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.toolbar_success)
        protected Toolbar mToolbar;
        @BindView(R.id.congrats_ll_container)
        protected LinearLayout mAnimContainer;
        @BindView(R.id.congrats_iv_circular_reveal)
        protected ImageView mAnimImageView;
        @BindView(R.id.tv_success)
        protected AppCompatTextView mSuccessTitle;
        @BindView(R.id.tv_success_paragraph)
        protected AppCompatTextView mSuccessParagraph;
        @BindView(R.id.dd_iv_hands)
        protected ImageView mIvHands;
        @BindView(R.id.dd_iv_flying_paper)
        protected ImageView mIvFlyingPaper;

        @BindView(R.id.layout_premium)
        protected LinearLayout layoutPremium;

        @BindView(R.id.premium_button)
        protected Button premiumButton;

        public SuccessViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            premiumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onPremiumClick();
                    }
                }
            });


            // The listener receives the toolbar once per created holder, not on each bind.
            if (clickListener != null) {
                clickListener.onToolbarBound(mToolbar);
            }
        }

        /**
         * Slides the hands up from one view-height below their place over 550 ms and fades the
         * paper, paragraph and title in over 750 ms, then clears shouldAnimate so later binds skip
         * the whole sequence.
         */
        private void playEntranceAnimation() {

            Animation hands_translate = new TranslateAnimation(0, 0, mIvHands.getHeight(), 0);
            hands_translate.setDuration(550);
            mIvHands.startAnimation(hands_translate);

            Animation animNew = new AlphaAnimation(0f, 1f);
            animNew.setDuration(750);
            mIvFlyingPaper.setAnimation(animNew);
            mSuccessParagraph.setAnimation(animNew);
            mSuccessTitle.setAnimation(animNew);

            // combine all of them
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(hands_translate);
            animationSet.addAnimation(animNew);
            animationSet.setDuration(1300);

            animationSet.start();

            shouldAnimate = false;
        }

        /**
         * Hides the content, scales the reveal image to 50 times its size over 1300 ms, and only
         * when that ends shows the content and runs the entrance animation.
         */
        public void startCircularReveal() {

            mAnimContainer.setVisibility(View.INVISIBLE);
            mAnimImageView.animate().scaleX(50).scaleY(50).setDuration(1300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mAnimContainer.setVisibility(View.VISIBLE);
                    playEntranceAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).start();


        }
    }

    class ShareItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.congrats_iv_share_image)
        protected ImageView mShareImage;

        @BindView(R.id.btn_share)
        protected AppCompatTextView mShareText;

        public ShareItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_share_item)
        public void onClick(View view) {
            // Passes the screen's own artwork to the listener; clickListener must be non-null
            // here, as in the other tap handlers except the premium button.
            clickListener.onShareClick(currentArtwork);
        }
    }

    class MightLikeViewHolder extends RecyclerView.ViewHolder {

        @BindViews({R.id.ivTopLeft, R.id.ivTopRight, R.id.ivBottomLeft, R.id.ivBottomRight})
        protected List<ImageView> mImageViewsMightLike;

        public MightLikeViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.ivTopLeft, R.id.ivTopRight, R.id.ivBottomLeft, R.id.ivBottomRight})
        public void onClick(View view) {
            // Looks up the artwork that bindArtworkImages stored for the tapped view's id.
            clickListener.onArtworkClick(artworksById.get(view.getId()));
        }
    }

    class MoreFromArtistViewHolder extends RecyclerView.ViewHolder {

        @BindViews({R.id.ivMoreTopLeft, R.id.ivMoreTopRight, R.id.ivMoreBottomLeft, R.id.ivMoreBottomRight})
        protected List<ImageView> mImageViewsMore;
        @BindView(R.id.tvCongratsMoreFrom)
        protected AppCompatTextView mTvMoreFromArtist;

        public MoreFromArtistViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.ivMoreTopLeft, R.id.ivMoreTopRight, R.id.ivMoreBottomLeft, R.id.ivMoreBottomRight, R.id.tvCongratsMoreFrom})
        public void onClick(View view) {
            // Grid images open their own artwork; the heading text opens the artist of the current
            // artwork.
            switch (view.getId()) {
                case R.id.ivMoreTopLeft:
                case R.id.ivMoreTopRight:
                case R.id.ivMoreBottomLeft:
                case R.id.ivMoreBottomRight:
                    clickListener.onArtworkClick(artworksById.get(view.getId()));
                    break;

                case R.id.tvCongratsMoreFrom:
                    clickListener.onArtistClick(currentArtwork);
                    break;
            }

        }
    }


    class AppWallItemViewHolder extends RecyclerView.ViewHolder {

        public AppWallItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_appwall)
        public void onClick(View view) {
            // Forwards the tap to the listener, which must be set.
            clickListener.onAppWallClick();
        }
    }

    /**
     * Its root view is the ad container itself, so a bind clears and refills the whole row.
     */
    private class AdMobViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout adContainer;

        AdMobViewHolder(View itemView) {
            super(itemView);
            adContainer = (FrameLayout) itemView;
        }
    }

    private class MopubViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout adContainer;

        MopubViewHolder(View itemView) {
            super(itemView);
            adContainer = (FrameLayout) itemView;
        }
    }

    /**
     * Children are looked up without requiring them, so any may be null in a layout that lacks it;
     * the bind methods check each before use.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {
        private ImageView adImage;
        private ImageView adIcon;
        private TextView adTitle;
        private TextView adText;
        private Button adButton;
        private FrameLayout adChoicesContainer;

        AdViewHolder(View itemView) {
            super(itemView);
            adImage = (ImageView) itemView.findViewById(R.id.ad_image);
            adIcon = (ImageView) itemView.findViewById(R.id.ad_icon);
            adTitle = (TextView) itemView.findViewById(R.id.ad_title);
            adText = (TextView) itemView.findViewById(R.id.ad_text);
            adButton = (Button) itemView.findViewById(R.id.ad_button);
            adChoicesContainer = (FrameLayout) itemView.findViewById(R.id.adchoiceView);
        }
    }

    /**
     * Callbacks from the success rows to the screen owner; onToolbarBound fires at holder
     * creation, the rest on taps.
     */
    public interface SuccessClickListener {
        void onToolbarBound(Toolbar mToolbar);

        void onPremiumClick();

        void onArtworkClick(Artwork artwork);

        void onShareClick(Artwork artwork);

        void onArtistClick(Artwork artwork);

        void onAppWallClick();
    }
}
