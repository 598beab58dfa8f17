/*
 * Feeds a RecyclerView with a feed that mixes artwork rows, prompt and banner rows, native ad rows
 * and a trailing progress row. Content rows come from an ArtworkItemStore, while ad rows come from
 * an array of positions plus a list of Mobvista campaigns or DU native ads. buildItemList merges
 * both into ListItem entries that map each adapter position to a store index or an ad ordinal, and
 * getItemCount, getItemViewType and onBindViewHolder each rebuild that mapping. attachRecyclerView
 * installs a scroll listener that asks the load-more listener for a page when the last row shows,
 * and appendArtworks closes that cycle by inserting the page, clearing the loading flag and
 * marking the end when a page adds nothing. Row clicks go back to the ArtworkClickListener with
 * the row's position.
 */
package com.weltemex.walli.mvp.artwork;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.duapps.ad.DuAdChoicesView;
import com.duapps.ad.DuNativeAd;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.items.ArtworkItem;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkLikedStatus;
import com.weltemex.walli.models.GoldUsers;
import com.weltemex.walli.models.NotSatisfied;
import com.weltemex.walli.models.ThanksRate;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.feedback.FeedbackActivity;
import com.weltemex.walli.mvp.gold_club_users.GoldClubUsersActivity;
import com.weltemex.walli.mvp.widget.CircleImageView;
import com.weltemex.walli.mvp.widget.ConstraintImageView;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AdHelper;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * This class provides list item views for artworks data source.
 */
public class ArtworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*--------------------------------------------
	 * Members
	 =============================================*/
    private Context context;
    /**
     * ArtworkViewHolder ignores clicks while this is null, but the prompt and banner holders call
     * it without a check, so it has to be set before those rows can be clicked.
     */
    private ArtworkClickListener actionListener;
    /**
     * Called without a null check by the scroll listener and by appendArtworks on an empty page,
     * so setLoadMoreListener must run before the user reaches the end of the list.
     */
    private OnLoadMoreListener loadMoreListener;
    // The incoming data
    private ArtworkItemStore artworkList;
    /**
     * Loads DU ad icons and images; artwork and banner images go through ImageLoader instead.
     */
    private Picasso picasso;
    /**
     * Snapshot taken on each downward scroll while more pages remain; getLastVisibleIndex and
     * trackViewedArtworks read it, and all three stay 0 until such a scroll happens.
     */
    int totalItemCount, visibleItemCount, firstVisiblePosition;
    private RecyclerView recyclerView;

    private boolean isUserWatching = false;

    /**
     * Adapter position passed to the most recent onBindViewHolder call.
     */
    private int lastBoundPosition = 0;

    public boolean isUserWatching() {
        return isUserWatching;
    }

    public void setUserWatching(boolean currentlyUserWatchingIt) {
        this.isUserWatching = currentlyUserWatchingIt;
    }

    private boolean isPlaceholderMode() {
        // If app is on low memory and the user isn't watching, don't load images.
        return WalliApp.getInstance().isLowMemory() && !isUserWatching();
    }

    /*
     * Returns Artwork instance if the item at the position is an artwork.
     * @param position
     * @return
     */
    public Artwork getArtwork(int position) {
        // The position is a store index, not an adapter position, so it differs from the row's
        // position once ad rows come before it; prompt, banner and other non-Artwork items give
        // null.
        ArtworkItem artworkItem = artworkList.getItem(position);
        if (artworkItem instanceof Artwork) {
            return (Artwork) artworkList.getItem(position);
        } else {
            return null;
        }
    }

    /**
     * Store index, which differs from the adapter position once ad rows precede the item.
     */
    public ArtworkItem getItem(int pos) {
        return artworkList.getItem(pos);
    }

    /**
     * Adds the given artworks and refreshes the list.
     *
     * @param artworks
     */
    public void setArtworks(ArrayList<Artwork> artworks) {
        this.artworkList.addArtworks(artworks);
        // A full refresh rebinds ad rows as well, because buildItemList derives every position
        // from the new store size.
        notifyDataSetChanged();
    }

    /*
     * Removes an artwork if it is already present in the dataset.
     * @param itemId
     */
    public void removeArtwork(long itemId) {
        // Items are matched by id, so the caller needs no position; the full refresh also shifts
        // the ad rows that followed the removed item.
        this.artworkList.removeItem(itemId);
        notifyDataSetChanged();
    }

    public void insertItem(ArtworkItem item, int position) {
        this.artworkList.insertItem(item, position);
        // Only the new row is announced, so the rows after it shift without rebinding; the add*Row
        // methods below insert at store index 0 or 1.
        notifyItemInserted(position);
    }

    public void clearArtworks() {
        this.artworkList.clear();
        notifyDataSetChanged();
        // Clears endReached, so once a new first page arrives scrolling can request pages again
        // and getItemCount can add the progress row.
        allowLoadMore();
    }

    /*
     * Update like status of artworks in dataset
     * @param list
     */
    public void updateLikedStatuses(ArrayList<ArtworkLikedStatus> list) {
        this.artworkList.updateLikedStatuses(list);
        notifyDataSetChanged();
    }

    public int indexOfArtwork(ArtworkItem artwork) {
        return this.artworkList.indexOf(artwork);
    }

    /**
     * Updates like status for a particular artwork
     *
     * @param artwork    to be updated
     * @param likeStatus is artwork liked, unliked ?
     * @param position   the index pos for adapter
     */
    public void updateLikedStatus(Artwork artwork, boolean likeStatus, int position) {
        // getId() is unboxed here and must be non-null; only the row at the caller's position is
        // rebound.
        this.artworkList.updateLikeStatus(artwork.getId().longValue(), likeStatus);
        notifyItemChanged(position);
    }

    /*
     * Method to update the artworks dataset.
     * @param artwork
     * @param adjustedPosition
     */
    public void updateArtwork(Artwork artwork, int adjustedPosition) {
        this.artworkList.updateArtwork(artwork);
        if(mopubAdapter != null) {
            // The MoPub wrapper is notified at the position the caller adjusted for its ads,
            // because its positions include its own ads. This adapter is notified at the item's
            // index in the store.
            mopubAdapter.notifyItemChanged(adjustedPosition);
        }
        notifyItemChanged(indexOfArtwork(artwork));
    }

    public boolean isEmpty() {
        return this.artworkList.isEmpty();
    }

    /**
     * Constructor for the class.
     *
     * @param theContext
     * @param delegate
     */
    public ArtworkAdapter(Context theContext, ArtworkClickListener delegate) {
        // The store starts empty, so getItemCount is 0 until setArtworks or appendArtworks adds
        // items.
        this.artworkList = new ArtworkItemStore();
        this.context = theContext;
        this.actionListener = delegate;
        this.picasso = Picasso.with(context);
    }

    /**
     * Ad sources; when both hold items, onBindViewHolder uses campaigns. The lists are kept by
     * reference, so clearAds empties the caller's own list objects.
     */
    private MvNativeHandler nativeHandler;
    private ArrayList<Campaign> campaigns;
    private ArrayList<DuNativeAd> ads;

    /**
     * positions are adapter positions of ad rows; the n-th smallest position that buildItemList
     * keeps is bound to campaigns.get(n).
     */
    public void setNativeAds(RecyclerView recyclerView, MvNativeHandler nativeHandler,
                             ArrayList<Campaign> campaigns, Integer[] positions) {
        this.nativeHandler = nativeHandler;
        this.campaigns = campaigns;
        this.positions = positions;

        // Request at least one order of view. This will lead onto onBindViewHolder().
        // Check if recyclerView is computing layout as notify* calls while layout is computed is not allowed.
        if(recyclerView != null
                && !recyclerView.isComputingLayout()
                && !isLoadingMore) {
            notifyDataSetChanged();
        }
    }

    /**
     * Same as setNativeAds for DU ads; the positions array is shared, so the last setter's
     * positions apply to whichever source onBindViewHolder picks.
     */
    public void setDuAds(RecyclerView recyclerView, ArrayList<DuNativeAd> duAds,
                         Integer[] positions) {
        this.ads = duAds;
        this.positions = positions;

        // Request at least one order of view. This will lead onto onBindViewHolder().
        // Check if recyclerView is computing layout as notify* calls while layout is computed is not allowed.
        if(recyclerView != null
                && !recyclerView.isComputingLayout()
                && !isLoadingMore) {
            notifyDataSetChanged();
        }
    }

    public void clearAds() {
        // With positions null, buildItemList finds no ad slots, so every row maps back to the
        // store.
        positions = null;
        if(campaigns != null) {
            campaigns.clear();
        }
        if(ads != null) {
            ads.clear();
        }
        notifyDataSetChanged();
    }

    public void attachRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        final ArtworkSnapHelper wLinearSnapHelper = new ArtworkSnapHelper();
        wLinearSnapHelper.attachToRecyclerView(recyclerView);

        // Pagination is wired only for a LinearLayoutManager; with any other layout manager this
        // adapter never asks for more pages.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls count, and only until appendArtworks sets endReached.
                    if(dy > 0) {
                        if(!endReached) {
                            visibleItemCount = linearLayoutManager.getChildCount();
                            totalItemCount = linearLayoutManager.getItemCount();
                            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

                            if(!isLoadingMore) {
                                // True once the last row is on screen. For example, 13 rows with 3
                                // visible starting at index 10 give 13 - (3 + 10) = 0. The total
                                // includes the progress row when it is shown.
                                if((Math.max(0, totalItemCount) - (visibleItemCount + firstVisiblePosition)) <= (0)) {
                                    // If user is flinging also, then stop user from flinging.
                                    boolean stopCurrentlyFlinging = recyclerView.getScrollState()
                                            == RecyclerView.SCROLL_STATE_SETTLING;
                                    if (stopCurrentlyFlinging) {
                                        // Stops a fling that is still settling faster than 8000 as
                                        // WRecyclerView reports it; the cast requires the list to
                                        // be a WRecyclerView.
                                        if (((WRecyclerView)recyclerView).getCurrentVelocity() > 8000) {
                                            recyclerView.stopScroll();
                                        }
                                    }
                                    // The flag is set before the listener is called, so the
                                    // further onScrolled calls during the same load do not ask
                                    // again; appendArtworks clears it.
                                    setLoadingMore();
                                    loadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Last visible row from the last qualifying scroll: 3 rows visible from index 5 give 7. Before
     * any such scroll it is -1.
     */
    int getLastVisibleIndex() {
        return visibleItemCount + firstVisiblePosition - 1;
    }


    void setNotLoadingMore() {
        isLoadingMore = false;
    }

    void setLoadingMore() {
        isLoadingMore = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType is ListItem.AD_TYPE, a layout id from an item's getViewType, or the 2 that
        // getItemViewType uses for the progress row, which reaches the final branch.
        if(viewType == ListItem.AD_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(AdHelper.getDefaultLayoutId(viewGroup.getContext()), viewGroup, false);

            AdHelper.styleAdView(view,"#E1E8ED");

            viewHolder = new AdViewHolder(view);

        } else if(viewType == R.layout.rv_artworks_row) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_artworks_row, viewGroup, false);
            viewHolder = new ArtworkViewHolder(view);
        } else if (viewType == R.layout.rv_rate_app_row) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_rate_app_row, viewGroup, false);
            viewHolder = new RateAppViewHolder(view);
            // Logged each time a rate-row holder is created, which RecyclerView does per holder,
            // not per bind.
            AnalyticsTracker.trackFeedbackFeatureViewed(context);
        } else if (viewType == R.layout.rv_thans_rate_row) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_thans_rate_row, viewGroup, false);
            viewHolder = new ThanksRateViewHolder(view);
        } else if (viewType == R.layout.rv_gold_users_row) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_gold_users_row, viewGroup, false);
            viewHolder = new GoldUsersViewHolder(view);
        } else if (viewType == R.layout.rv_not_satisfied) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_not_satisfied, viewGroup, false);
            viewHolder = new NotSatisfiedViewHolder(view);
        } else if (viewType == R.layout.rv_halloween_baner) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_halloween_baner, viewGroup, false);
            viewHolder = new HalloweenBannerViewHolder(view);
        } else if(viewType == R.layout.rv_christmas_banner) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_christmas_banner, viewGroup, false);
            viewHolder = new ChristmasBannerViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_progress_item, viewGroup, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;

    }

    @Override
    public int getItemViewType(int position) {
        ListItem listItem = getListItem(position);
        // Positions past the merged list (the extra progress row) yield 2, ad rows yield AD_TYPE,
        // and every other row takes its type from its store item.
        return listItem == null ? 2 : listItem.isAd ? ListItem.AD_TYPE : artworkList.getItem(listItem.dataIndex).getViewType();
    }

    /**
     * Rebuilds the merged list and scans it for the entry whose order equals pos, so each call is
     * linear in the feed length; the progress row and any position past the list give null.
     */
    public ListItem getListItem(int pos) {
        List<ListItem> list = buildItemList();
        ListItem listItem = null;
        for(ListItem item : list) {
            if(item.order == pos) {
                listItem = item;
                break;
            }
        }
        return listItem;
    }

    /**
     * Merges store items and ad slots in adapter-position order. With 3 store items and positions
     * {1, 3}: 0 is store 0, 1 is ad 0, 2 is store 1, 3 is ad 1, 4 is store 2.
     */
    private List<ListItem> buildItemList() {
        List<ListItem> list = new LinkedList<>();
        Integer[] temp = positions != null ? positions : new Integer[0];
        List<Integer> adPositionsArr = Arrays.asList(temp);
        int numberOfAdsFound = 0;
        int artworksSize = artworkList.getItemCount();
        int adsCount = adPositionsArr.size();
        int totalCount = artworksSize + adsCount;
        for(int i = 0; i < totalCount; i++) {
            boolean isAd = adPositionsArr.contains(i);
            // An ad takes its ordinal among the ads found so far; any other row takes i minus the
            // ads before it, e.g. i = 4 after two ads gives store index 2.
            int adsAdjustedIndex = isAd ? numberOfAdsFound : i - numberOfAdsFound;
            // If next artworkItem is not present then break.
            if(!isAd && artworkList.getItemCount() <= adsAdjustedIndex) {
                break;
            }
            ListItem item = new ListItem(adsAdjustedIndex, i, isAd);
            list.add(item);
            if(isAd) {
                numberOfAdsFound++;
            }
        }
        return list;
    }

    /**
     * Opened lazily from the first bound artwork row's context, in a file named after this class;
     * it holds only the subscribe-hint flag.
     */
    private SharedPreferences mSharedPrefs;
    /**
     * Adapter position that shows the subscribe hint in this adapter instance, or -1; the hint
     * stays at that position after the flag is saved, until it is tapped.
     */
    private int subscribeHintPosition = -1;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        lastBoundPosition = position;

        // dataIndex is a store index for content rows and an ad ordinal for ad rows.
        ListItem li = getListItem(position);
        if(holder instanceof ArtworkViewHolder) {
            final ArtworkViewHolder artworkViewHolder = (ArtworkViewHolder) holder;
            final Artwork artwork = (Artwork) artworkList.getItem(li.dataIndex);

            // Subscription state comes from a shared cache keyed by the artist id as a string, and
            // is read again on every bind.
            boolean isSubscribed = ArtistSubscriptionCache.getInstance()
                    .isSubscribed(String.valueOf(artwork.getArtistId()));

            String subscriptionText = artworkViewHolder.subscribed.getResources()
                    .getString(isSubscribed ? R.string.subscribed : R.string.subscribe);
            artworkViewHolder.subscribed.setText(subscriptionText);
            // Both branches set text, background and colour, because a recycled holder keeps the
            // look of the row it showed before.
            if (isSubscribed) {
                artworkViewHolder.subscribed.setBackgroundResource(
                        R.drawable.button_gray_round_corners);
                artworkViewHolder.subscribed.setTextColor(
                        artworkViewHolder.subscribed.getResources().getColor(
                                R.color.gray_subscribed));
            } else {
                artworkViewHolder.subscribed.setBackgroundResource(
                        R.drawable.button_green_round_corners);
                artworkViewHolder.subscribed.setTextColor(
                        artworkViewHolder.subscribed.getResources().getColor(
                                R.color.green_subscribe));
            }

            // Runs of whitespace collapse to one space and the ends are trimmed, so "a  b \n c "
            // shows as "a b c"; a null name shows as empty.
            artworkViewHolder.mArtistName.setText(artwork.getDisplayName() != null
                    ? artwork.getDisplayName().replaceAll("\\s+", " ").trim() : "");

            artworkViewHolder.mArtistLocation.setText(
                    artwork.getLocation() != null ? artwork.getLocation() : "");
            WalliApp app = WalliApp.getInstance();

            // Show the subscribe hint only until it has been shown once.
            if(mSharedPrefs == null) {
                mSharedPrefs = artworkViewHolder.subscribed.getContext().
                        getSharedPreferences(ArtworkAdapter.class.getName(), Context.MODE_PRIVATE);
            }
            String value = "showSubscribeHint";
            boolean shown = mSharedPrefs.getBoolean(value, false);
            // On the first artwork bind the flag is still false, so that row takes the hint and
            // saves the flag; every later bind finds it true and leaves the position alone.
            if(!shown) {
                subscribeHintPosition = li.order;
            }

            // For first installation, set subscribed hint and set mSharedPrefs to true.
            if(subscribeHintPosition == li.order) {
                artworkViewHolder.subscribeDescription.setVisibility(View.VISIBLE);
                artworkViewHolder.subscribeDescriptionUpArrowIcon
                        .setVisibility(View.VISIBLE);
                artworkViewHolder.subscribeDescription.setClickable(true);
                artworkViewHolder.subscribeDescription
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                subscribeHintPosition = -1;
                                // hide subscribe description
                                artworkViewHolder.subscribeDescription.setVisibility(View.GONE);
                                artworkViewHolder.subscribeDescriptionUpArrowIcon
                                        .setVisibility(View.GONE);
                            }
                        });
                // commit writes synchronously, so the flag is stored before the next bind reads
                // it.
                mSharedPrefs.edit().putBoolean(value, true).commit();
            } else {
                // Hiding here matters because a recycled holder may still show the hint from
                // another row.
                artworkViewHolder.subscribeDescription.setVisibility(View.GONE);
                artworkViewHolder.subscribeDescriptionUpArrowIcon.setVisibility(View.GONE);
            }

            // A null likes count shows as 0.
            artworkViewHolder.mTvLikes.setText(String.valueOf(
                    artwork.getLikesCount() != null ? artwork.getLikesCount().intValue() : 0));
            artworkViewHolder.mFooter.setText(artwork.getTitle());

            // A null liked flag is shown the same way as false.
            if(artwork.getIsLiked() != null && artwork.getIsLiked()) {
                artworkViewHolder.showLikedIcon();
                artworkViewHolder.mTvLikes.setTextColor(app.getResources().getColor(R.color.accentText) );
            } else if (artwork.getIsLiked() != null && artwork.getIsLiked() == false){
                artworkViewHolder.showUnlikedIcon();
                artworkViewHolder.mTvLikes.setTextColor(app.getResources().getColor(R.color.grayText) );
            } else {
                artworkViewHolder.showUnlikedIcon();
                artworkViewHolder.mTvLikes.setTextColor(app.getResources().getColor(R.color.grayText) );
            }

            // In placeholder mode the views are set transparent so a recycled holder does not keep
            // the previous row's images.
            if(!isPlaceholderMode()) {
                ImageLoader.loadThumbnail(artworkViewHolder.mAvatar.getContext(),
                        artworkViewHolder.mAvatar, artwork.getArtistAvatarURL(), Priority.HIGH);
                ImageLoader.loadInto(artworkViewHolder.mWallpaper.getContext(),
                        artworkViewHolder.mWallpaper, artwork.getThumbUrl(), Priority.LOW);
            } else {
                // Don't load images.
                artworkViewHolder.mAvatar.setImageResource(android.R.color.transparent);
                artworkViewHolder.mWallpaper.setImageResource(android.R.color.transparent);
            }

            // Transition names exist only from Lollipop on; they come from the title and display
            // name, and the container is tagged with the artwork id.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                artworkViewHolder.mWallpaper.setTransitionName(artwork.getTitle());
                artworkViewHolder.mAvatar.setTransitionName(artwork.getDisplayName());
                artworkViewHolder.mContainer.setTag(artwork.getId());
            }

        } else if(holder instanceof RateAppViewHolder) {
            // Prompt rows carry no per-item data; their views and listeners are set up in their
            // holder constructors.
            RateAppViewHolder rav = (RateAppViewHolder) holder;
        } else if (holder instanceof ThanksRateViewHolder) {
            ThanksRateViewHolder tav = (ThanksRateViewHolder) holder;
        } else if (holder instanceof GoldUsersViewHolder) {
            GoldUsersViewHolder gau = (GoldUsersViewHolder) holder;
        } else if (holder instanceof NotSatisfiedViewHolder) {
            NotSatisfiedViewHolder nsv = (NotSatisfiedViewHolder) holder;
        } else if (holder instanceof HalloweenBannerViewHolder) {
            HalloweenBannerViewHolder hbvh = (HalloweenBannerViewHolder) holder;
            // Banner images load from fixed URLs; placeholder mode clears the image instead.
            if(!isPlaceholderMode()) {
                ImageLoader.loadInto(hbvh.banner.getContext(), hbvh.banner,
                        "https://assets.example/halloween2016/assets/HalloweenBannerNotext.png", Priority.LOW);
            } else {
                // Don't load images.
                hbvh.banner.setImageBitmap(null);
            }
        } else if(holder instanceof ChristmasBannerViewHolder) {
            ChristmasBannerViewHolder cbvh = (ChristmasBannerViewHolder) holder;
            if(!isPlaceholderMode()) {
                ImageLoader.loadInto(cbvh.banner.getContext(), cbvh.banner,
                        "https://assets.example/christmas2017/assets/ChristmasBannerHome2017.jpg", Priority.LOW);
            } else {
                // Don't load images.
                cbvh.banner.setImageBitmap(null);
            }
        } else if (holder instanceof AdViewHolder) {
            // Campaigns take precedence over DU ads; li.dataIndex here is the ad's ordinal among
            // ad rows.
            if (campaigns != null && !campaigns.isEmpty()) {
                bindMobvistaAd((AdViewHolder)holder, li.dataIndex);
            } else if (ads != null && !ads.isEmpty()){
                bindDuAd((AdViewHolder)holder, li.dataIndex);
            }
        } else {
            // Any holder not matched above is the progress row created for the fallback view type.
            ProgressViewHolder vh = (ProgressViewHolder) holder;
            vh.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Fills an ad row from the campaign at the ad ordinal; an ordinal past the list leaves the row
     * as it was. Icon and image are set in load callbacks from the campaign's drawables, and a
     * null drawable hides its view.
     */
    private void bindMobvistaAd(final AdViewHolder holder, int position) {
        if(campaigns == null || campaigns.isEmpty()) {
            return;
        }
        Campaign c = campaigns.size() > position ? campaigns.get(position) : null;
        if (c != null) {
            final Campaign campaign = c;
            campaign.loadIconUrlAsyncWithBlock(new com.mobvista.msdk.out.OnImageLoadListener() {
                @Override
                public void loadSuccess(Drawable drawable, int i) {
                    if(holder.adIcon != null) {
                        holder.adIcon.setImageDrawable(campaign.getIconDrawable());
                        holder.adIcon
                                .setVisibility(campaign.getIconDrawable() == null ?
                                        View.GONE : View.VISIBLE);
                    }
                }
            });
            campaign.loadImageUrlAsyncWithBlock(new com.mobvista.msdk.out.OnImageLoadListener() {
                @Override
                public void loadSuccess(Drawable drawable, int i) {
                    holder.adImage.setImageDrawable(campaign.getBigDrawable());
                    holder.adImage
                            .setVisibility(campaign.getBigDrawable() == null ?
                                    View.GONE : View.VISIBLE);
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
                // Does not respond to click so set parent onClick event.
                holder.adButton.setClickable(false);
                // Duplicating the parent's state lets the button show as pressed when the
                // registered row is touched.
                holder.adButton.setDuplicateParentStateEnabled(true);
            }
            int type = campaign.getType();
            if(nativeHandler != null) {
                // For campaign type 3 the icon, title, button and image are registered with the
                // button as the target; any other type registers the whole row.
                if(type == 3) {
                    List<View> lst = new LinkedList<>();
                    lst.add(holder.adIcon);
                    lst.add(holder.adTitle);
                    lst.add(holder.adButton);
                    lst.add(holder.adImage);
                    nativeHandler.registerView(holder.adButton, lst, campaign);
                } else {
                    nativeHandler.registerView(holder.itemView, campaign);
                }
            }

            if (holder.adChoicesContainer != null) {
                // Emptied first so a recycled holder never keeps an earlier ad's choices view;
                // only type 3 with a NativeAd shows one.
                holder.adChoicesContainer.removeAllViews();
                if (type == 3) {
                    NativeAd nativeAd = (NativeAd) campaign.getNativead();
                    if (nativeAd != null) {
                        AdChoicesView choice = new AdChoicesView(context, nativeAd, true);
                        holder.adChoicesContainer
                                .setVisibility(View.VISIBLE);
                        holder.adChoicesContainer.addView(choice);
                    } else {
                        holder.adChoicesContainer
                                .setVisibility(View.GONE);
                    }
                } else {
                    holder.adChoicesContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Picks the DU ad for the ad ordinal, clamped to the last ad: with 2 ads, ordinal 4 uses index
     * 1, so extra slots repeat the last ad.
     */
    private void bindDuAd(final AdViewHolder holder, int position) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        int positionIndex = position;
        if (positionIndex >= ads.size()) {
            positionIndex = ads.size() - 1;
        }
        DuNativeAd ad = getDuAd(ads, positionIndex);
        if (ad == null) {
            return;
        }
        if(holder.adIcon != null) {
            // Cleared before loading, so a recycled row shows nothing instead of the previous ad's
            // icon while Picasso loads or when the URL is empty.
            holder.adIcon.setImageDrawable(null);
            if (ad.getIconUrl() != null && !ad.getIconUrl().isEmpty()) {
                picasso.load(ad.getIconUrl()).into(holder.adIcon);
            }
        }
        if(holder.adImage!= null) {
            // Same clearing as the icon, for the main ad image.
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
        // Channel type 2 gets an ad choices view and registers only the listed views.
        if (holder.adChoicesContainer != null) {
            holder.adChoicesContainer.removeAllViews();
            if (ad.getAdChannelType() == 2) {
                holder.adChoicesContainer.setVisibility(View.VISIBLE);
                DuAdChoicesView choicesView = new DuAdChoicesView(context, ad, true);
                holder.adChoicesContainer.addView(choicesView);
            } else {
                holder.adChoicesContainer.setVisibility(View.GONE);
            }
        }
        if (ad.getAdChannelType() == 2) {
            List<View> list = new LinkedList<>();
            list.add(holder.adTitle);
            list.add(holder.adImage);
            list.add(holder.adIcon);
            list.add(holder.adButton);
            ad.registerViewForInteraction(holder.adButton, list);
        } else {
            ad.registerViewForInteraction(holder.itemView);
        }
    }

    /**
     * When the ad reports a cached ad, that cached instance is bound instead of the one in the
     * list; position must be in range, which bindDuAd ensures.
     */
    private DuNativeAd getDuAd(ArrayList<DuNativeAd> ads, int position) {
        DuNativeAd ad = ads.get(position);
        if(ad.isHasCached()) {
            ad = ad.getCacheAd();
        }
        return ad;
    }

    /**
     * Adapter positions of ad rows, shared by both ad sources; null means no ads.
     */
    private Integer[] positions;
    /**
     * True from the scroll listener's request until appendArtworks returns; it blocks both further
     * requests and the ad setters' refreshes.
     */
    private boolean isLoadingMore = false;


    public void allowLoadMore() {
        this.endReached = false;
    }

    public void appendArtworks(ArrayList<Artwork> newList) {
        final int size = newList.size();
        // startSize may include the progress row, while startDataSize never does, so the insert
        // starts where the progress row was.
        final int startSize = getItemCount();
        final int startDataSize = buildItemList().size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                artworkList.addItem(newList.get(i));
            }
            final int endSize = getItemCount();

            if (startSize < endSize) {
                // With 12 merged rows and more pages: startSize 13, startDataSize 12; adding 5
                // artworks gives 18, so 5 rows are inserted at 12. With 8 rows, adding 5 gives 14,
                // so 6 rows are inserted at 8, the progress row among them.
                notifyItemRangeInserted(startDataSize, endSize - startSize);
            }

        }
        if (startSize == getItemCount()) {
            // Reached end of pagination server side: an empty page, or the short last page asked
            // for again, adds nothing. No more pages need to be added.
            endReached = true;
            // endReached is already true here, so the count has lost its progress row: 12 merged
            // rows give startSize 13 and a new count of 12, so row 12 is removed.
            if (startSize > getItemCount()) {
                notifyItemRemoved(getItemCount());
            }
            loadMoreListener.onLoadComplete();
        }
        // Cleared in both outcomes, so the next end-of-list scroll can ask again unless endReached
        // is now set.
        setNotLoadingMore();

    }

    /**
     * Set when a page adds nothing; it stops scroll-triggered loading and drops the progress row
     * until allowLoadMore or clearArtworks resets it.
     */
    private boolean endReached = false;

    @Override
    public int getItemCount() {
        // For example, 12 merged rows give 13 and the last position is the progress row; 10 rows
        // or fewer never get one.
        final int size = buildItemList().size();
        // One extra row for the "load more" progress item.
        return size > 10 && !endReached ? size + 1 : size;
    }

    public boolean containsArtwork(long id) {
        return this.artworkList.containsItem(id);
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    /**
     * Removes any item with id -5, then inserts a new GoldUsers row at store index 0, or at 1 when
     * the store holds an item with id -6 or -7, leaving that item first.
     */
    public void addGoldUsersRow() {
        removeArtwork(-5L);
        if (!containsArtwork(-6L) && !containsArtwork(-7L)) {
            insertItem(new GoldUsers(), 0);
        } else {
            insertItem(new GoldUsers(), 1);
        }
    }

    /**
     * Saves the prompts flag, starts the rating flow through AppUtils.rateApp, then removes the
     * item with id -5.
     */
    public void onGoldUsersDismissed() {
        markPromptsSeen();
        AppUtils.rateApp(context);
        removeArtwork(-5L);
    }

    public void dismissBanner() {
        markPromptsSeen();
        // Only the item with id -1 is removed; nothing is opened.
        removeArtwork(-1L);
    }

    public void openGoldClub() {
        markPromptsSeen();
        removeArtwork(-1L);
        // Removes the item with id -1 before starting GoldClubUsersActivity.
        ActivityNavigator.startActivity(context, GoldClubUsersActivity.class);
    }

    public void removeFeedbackRow() {
        markPromptsSeen();
        removeArtwork(-3L);
    }

    public void openFeedback() {
        markPromptsSeen();
        removeArtwork(-3L);
        Bundle menuItemSelectionBundle = new Bundle();
        // The extras carry open_from_feedback_feature set to true for FeedbackActivity.
        menuItemSelectionBundle.putBoolean("open_from_feedback_feature", true);
        ActivityNavigator.startActivityWithExtras(context, menuItemSelectionBundle, FeedbackActivity.class);
    }

    /**
     * Same pattern as addGoldUsersRow: removes any item with id -4, then inserts at store index 0,
     * or 1 when an item with id -6 or -7 is present.
     */
    public void addThanksRateRow() {
        removeArtwork(-4L);
        if (!containsArtwork(-6L) && !containsArtwork(-7L)) {
            insertItem(new ThanksRate(), 0);
        } else {
            insertItem(new ThanksRate(), 1);
        }
    }

    /**
     * Same removal and placement as addThanksRateRow, inserting a NotSatisfied row instead.
     */
    public void addNotSatisfiedRow() {
        removeArtwork(-4L);
        if (!containsArtwork(-6L) && !containsArtwork(-7L)) {
            insertItem(new NotSatisfied(), 0);
        } else {
            insertItem(new NotSatisfied(), 1);
        }
    }

    /**
     * Saves the feedback-feature-complete flag through AppPreferences with the application as
     * context; each dismiss and open handler above calls it before removing its row.
     */
    private void markPromptsSeen() {
        AppPreferences.setFeedbackFeatureComplete(true, WalliApp.getInstance());
    }

    // ViewHolders

    /**
     * Holds references to the views of an artwork row.
     */
    public class ArtworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * These fields are filled by ButterKnife.bind in the constructor, through
         * ArtworkAdapter$ArtworkViewHolder_ViewBinding, which assigns each one by name.
         */
        @BindView(R.id.feed_item_container)
        RelativeLayout mContainer;
        @BindView(R.id.tvArtistName)
        TextView mArtistName;
        @BindView(R.id.tvNationality)
        TextView mArtistLocation;
        @BindView(R.id.tvLike)
        TextView mTvLikes;
        @BindView(R.id.tvFooterText)
        TextView mFooter;
        @BindView(R.id.ivArtistAvatar)
        CircleImageView mAvatar;
        @BindView(R.id.ivWallpaper)
        ImageView mWallpaper;
        @BindView(R.id.ivHeart)
        ImageView mIvLike;
        @BindView(R.id.top_border)
        View mTopBoder;
        @BindView(R.id.bottom_border)
        View mBottomBorder;
        @BindView(R.id.subscribed)
        TextView subscribed;
        @BindView(R.id.subscribe_description_up_arrow_icon)
        View subscribeDescriptionUpArrowIcon;
        @BindView(R.id.subscribe_description)
        View subscribeDescription;
        /**
         * The same view as itemView.
         */
        View rootView;

        public ArtworkViewHolder(View itemView) {
            super(itemView);
            // Binding has to come before the listener setup below, which uses the bound fields.
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
            mIvLike.setOnClickListener(this);
            mTvLikes.setOnClickListener(this);
            mWallpaper.setOnClickListener(this);
            mAvatar.setOnClickListener(this);
            mArtistName.setOnClickListener(this);
            subscribed.setOnClickListener(this);

        }

        public void showLikedIcon() {
            mIvLike.setImageResource(R.drawable.ic_like);
        }

        public void showUnlikedIcon() {
            mIvLike.setImageResource(R.drawable.ic_like_not_selected);
        }


        /**
         * Each of the six clickable views forwards the holder's layout position, which counts ad
         * rows, so it is an adapter position rather than a store index; the heart also starts its
         * beating animation first. Clicks are ignored while actionListener is null.
         */
        @Override
        public void onClick(View view) {
            int resId = view.getId();
            if(actionListener != null) {
                switch(resId) {
                    case R.id.ivHeart:
                        // Start animation
                        Animation myAnimation = AnimationUtils.loadAnimation(context, R.anim.beating_animation);
                        mIvLike.startAnimation(myAnimation);

                        actionListener.onItemClick(view, getLayoutPosition());
                        break;
                    case R.id.tvArtistName:
                        actionListener.onItemClick(view, getLayoutPosition());
                        break;
                    case R.id.ivWallpaper:
                        actionListener.onItemClick(view, getLayoutPosition());
                        break;
                    case R.id.tvLike:
                        actionListener.onItemClick(view, getLayoutPosition());
                        break;
                    case R.id.ivArtistAvatar:
                        actionListener.onItemClick(view, getLayoutPosition());
                        break;
                    case R.id.subscribed:
                        actionListener.onItemClick(view, getLayoutPosition());
                        break;
                    default:
                }
            }
        }
    }

    /**
     * RecyclerView's ViewHolder used to show new posts loading progress bar
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            // Set to indeterminate on every bind, as the row has no progress value.
            progressBar = (ProgressBar) v.findViewById(R.id.rvProgressBar);
        }

    }

    /**
     * Rate app view holder class
     */
    public class RateAppViewHolder extends RecyclerView.ViewHolder {

        public RatingBar ratingBar;

        public RateAppViewHolder(View v) {
            super(v);
            // Created mHandler so that multiple call callBacks can be cancelled.
            final Handler mHandler = new Handler();
            ratingBar = (RatingBar)v.findViewById(R.id.ratingBar);
            // Debounce: each change cancels the pending callback and posts a new one, so dragging
            // from 1 to 4 stars reports only 4, 1000 ms after the last change.
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, final float rating, boolean fromUser) {
                    // Cancel any pending callback.
                    mHandler.removeCallbacksAndMessages(null);

                    // Delay action for 1s.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Notifies the listener, logs the rating, and stores it both in
                            // preferences and on the app instance as a string such as "4.0".
                            actionListener.onRatingChanged(rating);
                            AnalyticsTracker.trackFeedbackFeatureRated(rating, context);
                            AppPreferences.setRating(String.valueOf(rating), context);
                            WalliApp.getInstance().savedRating = String.valueOf(rating);
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * Each button forwards the click with its layout position, then logs the answer as Yes or No;
     * the two holders below follow the same pattern.
     */
    public class ThanksRateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public Button noThanksButton;
        public Button okSureButton;

        public ThanksRateViewHolder(View v) {

            super(v);
            noThanksButton = (Button)v.findViewById(R.id.btnRateNoThanks);
            okSureButton = (Button)v.findViewById(R.id.btnRateOkSure);
            noThanksButton.setOnClickListener(this);
            okSureButton.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            int resId = v.getId();
            switch(resId) {
                case R.id.btnRateNoThanks:
                    actionListener.onItemClick(v, getLayoutPosition());
                    AnalyticsTracker.trackFeedbackRateOnStoreAsked("No", context);
                    break;
                case R.id.btnRateOkSure:
                    actionListener.onItemClick(v, getLayoutPosition());
                    AnalyticsTracker.trackFeedbackRateOnStoreAsked("Yes", context);
                    break;
                default:
            }
        }
    }

    /**
     * Same as ThanksRateViewHolder, for the gold club prompt buttons, logged as the GC intro
     * answer.
     */
    public class GoldUsersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public Button noThanksButton;
        public Button knowMoreButton;

        public GoldUsersViewHolder(View v) {

            super(v);
            noThanksButton = (Button)v.findViewById(R.id.btnGoldNoThanks);
            knowMoreButton = (Button)v.findViewById(R.id.btnGoldKnowMore);
            noThanksButton.setOnClickListener(this);
            knowMoreButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int resId = v.getId();
            switch(resId) {
                case R.id.btnGoldNoThanks:
                    actionListener.onItemClick(v, getLayoutPosition());
                    AnalyticsTracker.trackFeedbackGcIntro("No", context);
                    break;
                case R.id.btnGoldKnowMore:
                    actionListener.onItemClick(v, getLayoutPosition());
                    AnalyticsTracker.trackFeedbackGcIntro("Yes", context);
                    break;
                default:
            }
        }
    }

    /**
     * Same as ThanksRateViewHolder, for the leave-feedback prompt buttons.
     */
    public class NotSatisfiedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public Button noThanksButton;
        public Button okSureButton;

        public NotSatisfiedViewHolder(View v) {

            super(v);
            noThanksButton = (Button)v.findViewById(R.id.btnSorryNoThanks);
            okSureButton = (Button)v.findViewById(R.id.btnSorryOkSure);
            noThanksButton.setOnClickListener(this);
            okSureButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int resId = v.getId();
            switch(resId) {
                case R.id.btnSorryNoThanks:
                    actionListener.onItemClick(v, getLayoutPosition());
                    AnalyticsTracker.trackFeedbackLeaveFeedback("No", context);
                    break;
                case R.id.btnSorryOkSure:
                    actionListener.onItemClick(v, getLayoutPosition());
                    AnalyticsTracker.trackFeedbackLeaveFeedback("Yes", context);
                    break;
                default:
            }
        }
    }

    public class HalloweenBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ConstraintImageView banner;

        public HalloweenBannerViewHolder(View v) {

            super(v);
            banner = (ConstraintImageView) v.findViewById(R.id.halloween_banner_iv);
            banner.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 (NO_POSITION) if the row was removed before layout caught
            // up.
            actionListener.onItemClick(v, getAdapterPosition());
        }
    }

    private class ChristmasBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ConstraintImageView banner;

        ChristmasBannerViewHolder(View itemView) {
            super(itemView);
            banner = (ConstraintImageView) itemView.findViewById(R.id.christmas_banner_iv);
            banner.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Same click handling as the Halloween banner, for the Christmas banner image.
            actionListener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Views are looked up by id in whichever layout AdHelper supplied; the binders check most of
     * them for null before use.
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
            adImage    = (ImageView) itemView.findViewById(R.id.ad_image);
            adIcon   = (ImageView) itemView.findViewById(R.id.ad_icon);
            adTitle  = (TextView) itemView.findViewById(R.id.ad_title);
            adText   = (TextView) itemView.findViewById(R.id.ad_text);
            adButton = (Button)itemView.findViewById(R.id.ad_button);
            adChoicesContainer = (FrameLayout) itemView.findViewById(R.id.adchoiceView);
        }
    }
    /**
     * Optional wrapper; when it is set, updateArtwork also notifies it at the caller's adjusted
     * position.
     */
    private MoPubRecyclerAdapter mopubAdapter;
    public void setMopubAdapter(MoPubRecyclerAdapter mopubAdapter) {
        this.mopubAdapter = mopubAdapter;
    }

    /**
     * Saves the Artwork items at store indexes below the last visible index from the latest
     * downward scroll, skipping non-artwork items: 3 rows visible from index 5 give 7, so indexes
     * 0 to 6 are checked. Before such a scroll the index is -1 and nothing is saved.
     */
    public void trackViewedArtworks() {
        // Make a copy of artworks and save it to repository
        if (artworkList != null) {
            final int adapterArtworksSize = artworkList.getItemCount();
            int lastVisibleItem = getLastVisibleIndex();
            if (lastVisibleItem > 0) {
                ArrayList<Artwork> mViewedArtworks =
                        new ArrayList<>(lastVisibleItem);
                for (int lv = 0; lv < lastVisibleItem; lv++) {
                    if (lv < adapterArtworksSize) {
                        ArtworkItem artworkItem = artworkList.getItem(lv);
                        if (artworkItem instanceof Artwork) {
                            mViewedArtworks.add((Artwork) artworkItem);
                        }
                    }
                }
                ArtworkRepository.getInstance().addViewedItems(mViewedArtworks);
            }
        }
    }
    /**
     * One row of the merged feed: order is its adapter position, and dataIndex is a store index
     * or, for an ad, the ad's ordinal.
     */
    static class ListItem {
        /**
         * Must differ from every layout id returned by getViewType and from the 2 used for the
         * progress row.
         */
        static final int AD_TYPE = 1;
        boolean isAd;
        int dataIndex;
        int order;

        public ListItem(int indexInDataSet, int order, boolean isAd) {
            this.dataIndex = indexInDataSet;
            this.order = order;
            this.isAd = isAd;
        }


    }
}
