/*
 * Screen listing the artists the user is subscribed to, fetched page by page from the API into a
 * RecyclerView. Every resume empties the adapter, resets paging to page 1 and runs the list setup,
 * which issues the first request; reaching the bottom of the list requests the next page.
 * loadSubscriptions and its callbacks share the isLoading, page and reachedEnd fields and switch
 * between the list and an empty view. Each row shows an avatar, name, details and up to three
 * recent thumbnails: tapping the avatar area broadcasts a request to open the artist profile, and
 * tapping a thumbnail fetches that artwork and opens it.
 */
package com.weltemex.walli.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.models.ArtistSubscriptionImage;
import com.weltemex.walli.models.ArtistSubscriptionItem;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.widget.CustomLinearLayoutManager;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.util.AppUtils;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyArtistsActivity extends BaseActivity {

    @BindView(R.id.toolbar) protected Toolbar toolbar;

    @BindView(R.id.recycler_view) protected RecyclerView recyclerView;

    @BindView(R.id.emptyView) protected View emptyView;

    @BindView(R.id.progressBar) protected ProgressBar progressBar;

    private ArtistsAdapter adapter;

    /**
     * Set while a page request is in flight and cleared in both response callbacks.
     */
    private boolean isLoading = false;

    /**
     * Next page to request; starts at 1 and advances only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Set when the server returns an empty page; reset on every resume.
     */
    private boolean reachedEnd = false;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_artists);
        unbinder = ButterKnife.bind(this);

        progressBar.animate();

        // The first value of AppUtils.getScreenSize is handed to the adapter as the row width,
        // which it uses to size the recent-thumbnail strip.
        adapter = new ArtistsAdapter(new LinkedList<>(), (int) AppUtils.getScreenSize(this).first);
        recyclerView.setAdapter(adapter);

        setupStatusBar();
        setupToolbar();
        // Starts with the list shown and the empty view hidden; the real state is set once the
        // first response arrives.
        updateEmptyState(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the items and paging state here makes every return to the screen reload from
        // the first page; the adapter is told about the change when the first response is applied.
        adapter.subscriptions.clear();
        page = 1;
        reachedEnd = false;
        // setupRecyclerView also sends the first page request.
        setupRecyclerView();
    }

    /**
     * true shows the list and hides the empty view; false does the opposite.
     */
    private void updateEmptyState(boolean areThereSubscriptions) {
        emptyView.setVisibility(areThereSubscriptions ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(areThereSubscriptions ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Releases ButterKnife's references to the bound views.
            unbinder.unbind();
        }
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // This flag is required for setStatusBarColor to take effect; both calls exist only
            // from Lollipop on, hence the version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
            // SRC_ATOP keeps the arrow's shape and paints it black.
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the back button.
            onBackPressed();
        }
        // Every item, including home, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    // Setup RecyclerView
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        Drawable spaceDrawable = ContextCompat.getDrawable(this, R.drawable.my_purchases_item_decorator);
        ItemDividerDecoration dividerItemDecoration = new ItemDividerDecoration(spaceDrawable, false);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // View.OnScrollChangeListener exists only from API 23, so older devices use RecyclerView's
        // own scroll callback; both call loadSubscriptions whenever canScrollVertically(1) is
        // false, i.e. the list cannot scroll further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (!recyclerView.canScrollVertically(1)) {
                        loadSubscriptions();
                    }
                }
            });
        } else {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!recyclerView.canScrollVertically(1)) {
                        loadSubscriptions();
                    }
                }
            });
        }
        // Requests the first page at once, since a list that is empty or shorter than the screen
        // never scrolls.
        loadSubscriptions();
    }

    private void loadSubscriptions() {
        // A new request is skipped only while one is already in flight and the end has not been
        // reached.
        if (isLoading && !reachedEnd ) {
            return;
        }
        isLoading = true;
        // Retrofit's enqueue runs the request in the background and delivers the callbacks on
        // Android's main thread, so the views can be touched in them.
        Call<List<ArtistSubscriptionItem>> responseCall = WalliApiClient.getService().getArtistSubscriptions(page);
        responseCall.enqueue(new Callback<List<ArtistSubscriptionItem>>() {

            @Override
            public void onResponse(Call<List<ArtistSubscriptionItem>> call, Response<List<ArtistSubscriptionItem>> response) {
                try {
                    // The spinner is hidden on the first response and is not shown again for later
                    // pages.
                    progressBar.clearAnimation();
                    progressBar.setVisibility(View.GONE);
                    // Cleared before the null check so a response without a body does not block
                    // later loads.
                    isLoading = false;
                    if (response == null || response.body() == null || response.body() == null ) {
                        return;
                    }

                    List<ArtistSubscriptionItem> artistSubscriptions = response.body();

                    // A non-empty page is appended and page advances; an empty page only sets
                    // reachedEnd, so page stays at the number that came back empty.
                    if (!artistSubscriptions.isEmpty()) {
                        adapter.addSubscriptions(artistSubscriptions);
                        adapter.notifyDataSetChanged();
                        // For pages after the first, scrolls the list 50 dp down so the newly
                        // appended rows come into view.
                        if (page > 1) {
                            recyclerView.smoothScrollBy(0, (int)AppUtils.dpToPx(50, getBaseContext()));
                        }
                        page++;
                    }  else {
                        reachedEnd = true;
                    }

                    // Example: if page 1 returns no items the count is 0 and the empty view is
                    // shown; once any rows exist the list stays visible.
                    boolean areThereSubscriptions = adapter.getItemCount() > 0;
                    updateEmptyState(areThereSubscriptions);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any error while applying the response is printed and reported instead of
                    // crashing the screen.
                    com.errors.reporting.AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<List<ArtistSubscriptionItem>> call, Throwable t) {
                Log.e("Walli", "", t);
                try {
                    if (progressBar!= null) {
                        progressBar.clearAnimation();
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        // A failed request shows the empty view and hides the list whenever
                        // progressBar is non-null, even if earlier pages were already displayed.
                        updateEmptyState(false);
                    }
                } catch (Exception ex) {
                    com.errors.reporting.AppLogger.logException(ex);
                }
            }
        });
    }

    /**
     * Holds the flat list of subscriptions for the rows; addSubscriptions only appends, so the
     * caller has to notify the adapter afterwards.
     */
    private static class ArtistsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<ArtistSubscriptionItem> subscriptions;
        /**
         * Row width in pixels, from which the size of each recent thumbnail is derived.
         */
        private int measuredWidth;

        public ArtistsAdapter(List<ArtistSubscriptionItem> artistSubscriptions, int measuredWidth) {
            this.subscriptions = artistSubscriptions;
            this.measuredWidth = measuredWidth;
        }

        public void addSubscriptions(List<ArtistSubscriptionItem> newArtistSubscriptions) {
            subscriptions.addAll(newArtistSubscriptions);
        }

        @Override
        public int getItemCount() {
            return subscriptions.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_my_artists_artist, parent, false);
            view.setClickable(true);
            return new ArtistViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Child views are looked up on every bind instead of being cached in the holder.
            ImageView avatar = (ImageView) holder.itemView.findViewById(R.id.avatar);
            TextView artistName = (TextView) holder.itemView.findViewById(R.id.artistName);
            TextView artistDetails = (TextView) holder.itemView.findViewById(R.id.artistDetails);

            ViewGroup avatarParent = (ViewGroup) avatar.getParent();
            // Clicking the avatar's parent resolves the artist through the id of their most recent
            // image: that artwork is loaded through ArtistSubscriptionCache and then sent in a
            // broadcast with action open_walli_artist_profile.
            avatarParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArtistSubscriptionItem sub = subscriptions.get(position);
                    List<ArtistSubscriptionImage> imgs = sub.getLastImages();
                    // An artist with no recent images has no artwork id, so the click does
                    // nothing.
                    if (imgs == null || imgs.isEmpty()) {
                        return;
                    }

                    ArtistSubscriptionImage img = imgs.get(0);
                    String id = img.getId();
                    ArtistSubscriptionCache.getInstance().loadArtwork(id, new ArtistSubscriptionCache.ArtworkListener() {
                        @Override
                        public void onArtworkLoaded(Artwork artwork) {
                            Intent intent = new Intent("open_walli_artist_profile");
                            intent.putExtra("artwork", artwork);
                            v.getContext().sendBroadcast(intent);
                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed artwork load is only printed; the user sees no reaction to
                            // the click.
                            e.printStackTrace();
                        }
                    });
                }
            });

            final ImageView recentImg1 = (ImageView) holder.itemView.findViewById(R.id.recentImg1);
            final ImageView recentImg2 = (ImageView) holder.itemView.findViewById(R.id.recentImg2);
            final ImageView recentImg3 = (ImageView) holder.itemView.findViewById(R.id.recentImg3);

            ViewGroup recentImagesHolder = (ViewGroup) holder.itemView.findViewById(R.id.recentImagesHolder);

            float sideMargin = AppUtils.dpToPx(16, holder.itemView.getContext());
            // Removes four 16 dp margins from the row width and splits the rest in three; e.g.
            // 1080 px at density 3 gives 48 px margins and (1080 - 192) / 3 = 296 px per
            // thumbnail.
            int itemWidth = (int) (measuredWidth - 4 * sideMargin) / 3;

            ViewGroup.LayoutParams recentImagesHolderParams = recentImagesHolder.getLayoutParams();
            // The strip is made one thumbnail width tall, so each thumbnail slot can be square.
            recentImagesHolderParams.height = itemWidth;
            recentImagesHolder.setLayoutParams(recentImagesHolderParams);
            recentImagesHolder.requestLayout();

            // Clears images left over from a recycled row, so stale thumbnails don't show while
            // new ones load or in slots this artist cannot fill.
            recentImg1.setImageBitmap(null);
            recentImg2.setImageBitmap(null);
            recentImg3.setImageBitmap(null);

            // Remove any existing click listeners prior to binding data.
            // Recycling will happen and we don't want stray listeners with invalid data set.
            recentImg1.setOnClickListener(null);
            recentImg2.setOnClickListener(null);
            recentImg3.setOnClickListener(null);

            final ArtistSubscriptionItem sub = subscriptions.get(position);

            // Each of the first three recent images fills its slot and gets a click listener that
            // opens it by id; slots past the list size stay empty and have no listener.
            List<ArtistSubscriptionImage> recents = sub.getLastImages();
            if (recents != null) {
                if (recents.size() > 0) {
                    String url = recents.get(0).getThumb();
                    ImageLoader.loadInto(holder.itemView.getContext(), recentImg1, url, null);
                    recentImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openArtwork(v.getContext(), recents.get(0).getId());
                        }
                    });
                    recentImagesHolder.setVisibility(View.VISIBLE);
                }

                if (recents.size() > 1) {
                    String url = recents.get(1).getThumb();
                    ImageLoader.loadInto(holder.itemView.getContext(), recentImg2, url, null);
                    recentImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openArtwork(v.getContext(), recents.get(1).getId());
                        }
                    });
                    recentImagesHolder.setVisibility(View.VISIBLE);
                }

                if (recents.size() > 2) {
                    String url = recents.get(2).getThumb();
                    ImageLoader.loadInto(holder.itemView.getContext(), recentImg3, url, null);
                    recentImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openArtwork(v.getContext(), recents.get(2).getId());
                        }
                    });
                    recentImagesHolder.setVisibility(View.VISIBLE);
                }

            }

            // Any count other than exactly 1, including 0, picks the plural string.
            int detailsRes = sub.getSubscriptionsCount() != 1
                    ? R.string.my_artists_subscription_artist_details
                    : R.string.my_artists_subscription_artist_details_singular;
            final String templateDetails = holder.itemView.getResources().getString(detailsRes);
            // The template receives the location first and then the subscription count.
            String detailsStr = String.format(templateDetails, sub.getLocation(), sub.getSubscriptionsCount());
            artistDetails.setText(detailsStr);

            ImageLoader.loadInto(holder.itemView.getContext(), avatar, sub.getAvatarUrl(), null);
            artistName.setText(sub.getDisplayName());
        }

        /**
         * Fetches the artwork by id and, when the response holds at least one item, starts the
         * intent MainActivity.createArtworkIntent builds for the first one; failures and empty
         * responses do nothing.
         */
        private void openArtwork(Context ctx, String id) {
            WalliApiClient.getService().getArtwork(id).enqueue(new Callback<List<Artwork>>() {
                @Override
                public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                    if (response != null
                            && response.body() != null
                            && !response.body().isEmpty()) {
                        Intent resultIntent = MainActivity.createArtworkIntent(ctx, response.body().get(0));
                        ctx.startActivity(resultIntent);
                    }
                }

                @Override
                public void onFailure(Call<List<Artwork>> call, Throwable t) {

                }
            });
        }


    }

    /**
     * Adds nothing to the base holder; rows are bound by looking views up on itemView.
     */
    public static class ArtistViewHolder extends RecyclerView.ViewHolder {

        public ArtistViewHolder(View itemView) {
            super(itemView);
        }
    }
}
