/*
 * Screen listing the user's notifications, loaded page by page from the API into a RecyclerView.
 * The list is set up once in onCreate, which also asks for the first page; a scroll listener asks
 * for the next page when the last item comes into view while scrolling down. loadNotifications and
 * its callbacks share page, isLoading and reachedEnd: page advances before each request and is
 * rolled back on failure, and an empty page stops further loading. When the first page arrives,
 * the date of its first item is saved as the last read notification.
 */
package com.weltemex.walli.mvp.base;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.widget.CustomLinearLayoutManager;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.AppUtils;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @BindView(R.id.noContentLabel) TextView noContentLabel;

    private NotificationsAdapter adapter;

    /**
     * Number of the last requested page; 0 means nothing has been requested yet, so the first
     * request asks for page 1.
     */
    private int page = 0;
    private boolean isLoading = false;
    private boolean reachedEnd = false;

    /**
     * Kept in a field so the scroll listener can read the visible positions.
     */
    private CustomLinearLayoutManager layoutManager;

    private Unbinder unbinder;

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        public NotificationViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Only ever appended to, so rows accumulate for the life of the activity.
         */
        private final List<FeedItem> notifications = new LinkedList<>();

        public NotificationsAdapter() {
        }

        public void addNotifications(List<FeedItem> list) {
            notifications.addAll(list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_view, parent,
                    false);
            return new NotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Final so the click listeners below act on this row's item.
            final FeedItem not = notifications.get(position);

            ImageView avatar = (ImageView) holder.itemView.findViewById(R.id.avatar);
            // Tapping the avatar's container opens the item's artwork through MainActivity, while
            // tapping the avatar itself handles its own click and broadcasts a request to open the
            // artist profile instead.
            final ViewGroup parent = (ViewGroup) avatar.getParent();
            parent.setClickable(true);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Artwork artwork = not.getImage();
                    if (artwork != null) {
                        MainActivity.openArtwork(parent.getContext(), artwork);
                    }
                }
            });
            avatar.setClickable(true);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (not.getImage() != null) {
                        Intent intent = new Intent("open_walli_artist_profile");
                        intent.putExtra("artwork", not.getImage());
                        v.getContext().sendBroadcast(intent);
                        // Records the profile view with the source label recent and the artist's
                        // name.
                        AnalyticsTracker.trackArtistViewed("recent", not.getArtistName(), v.getContext());
                    }
                }
            });
            TextView notificationText = (TextView) holder.itemView.findViewById(R.id.notificationText);
            ImageView imagePreview = (ImageView) holder.itemView.findViewById(R.id.imagePreview);
            // Cleared first so a recycled row never keeps the previous item's preview, including
            // when this item has no URL.
            imagePreview.setImageBitmap(null);
            // Prefers the attached artwork's thumbnail and falls back to the item's own image URL.
            String thumbUrl = null;
            Artwork artwork = not.getImage();
            if (artwork != null) {
                thumbUrl = artwork.getThumbUrl();
            } else {
                thumbUrl = not.getImageUrl();
            }
            if (thumbUrl != null && !thumbUrl.isEmpty()) {
                ImageLoader.loadInto(holder.itemView.getContext(), imagePreview, thumbUrl, null);
            }

            String url = not.getAvatar();
            avatar.setImageBitmap(null);
            if (url != null && !url.isEmpty()) {
                ImageLoader.loadInto(holder.itemView.getContext(), avatar, url, null);
            }
            String artist = not.getArtistName();
            if (artist == null) {
                // Falls back to a generic label when the item has no artist name.
                artist = "Artist";
            }
            final int numPictures = 1;
            // The name is HTML-escaped before being wrapped in bold tags, so characters such as <
            // or & show literally rather than as markup once Html.fromHtml renders the text; the
            // picture count passed is always 1.
            String notificationTextStr = parent.getContext().getResources().getString(R.string.notification_text,
                    String.format("<b>%s</b>", TextUtils.htmlEncode(artist)), numPictures);
            notificationText.setText(Html.fromHtml(notificationTextStr));
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notifications);
        unbinder = ButterKnife.bind(this);
        adapter = new NotificationsAdapter();
        recyclerView.setAdapter(adapter);
        setupStatusBar();
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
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
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // Setup RecyclerView
    private void setupRecyclerView() {
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        Drawable spaceDrawable = ContextCompat.getDrawable(this, R.drawable.my_purchases_item_decorator);
        ItemDividerDecoration dividerItemDecoration = new ItemDividerDecoration(spaceDrawable, false);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. Example: with 20 items, first visible
                // position 14 and 6 children laid out, 14 + 6 = 20 >= 20, so the next page is
                // requested unless reachedEnd is set.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (!reachedEnd) {
                            loadNotifications();
                        }
                    }
                }
            }
        });
        // Asks for the first page right away, before any scrolling.
        loadNotifications();
    }

    private void loadNotifications() {
        // One request at a time; triggers that arrive while one is pending are dropped until a
        // callback clears the flag.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The page is advanced before the request and is rolled back when a request fails, but
        // not when it returns an empty list.
        page++;
        Call<List<FeedItem>> responseCall = WalliApiClient.getService().getUserNotifications(page);
        responseCall.enqueue(new Callback<List<FeedItem>>() {
            @Override
            public void onResponse(Call<List<FeedItem>> call, Response<List<FeedItem>> response) {
                isLoading = false;
                // A missing or unsuccessful response, or a recyclerView already set to null by
                // unbinding in onDestroy, undoes the page increment so the same page is asked for
                // next time.
                if (response == null || !response.isSuccessful() || response.body() == null || recyclerView == null) {
                    page--;
                    return;
                }
                List<FeedItem> notifications = response.body();
                if (notifications == null) {
                    notifications = new LinkedList<>();
                }

                // reachedEnd is what the scroll listener checks, so once a page comes back empty
                // no further page is requested.
                if (notifications.isEmpty()) {
                    reachedEnd = true;
                } else {
                    if (page == 1) {
                        // Store the newest notification's date as the last one read
                        ArtistSubscriptionCache.getInstance().setLastReadNotification(NotificationsActivity.this, notifications.get(0).getAddedDate());
                    }
                    // The old item count is the start of the inserted range; e.g. 20 existing rows
                    // plus 10 new ones notify positions 20 to 29.
                    int insertStart = adapter.getItemCount();
                    adapter.addNotifications(notifications);
                    adapter.notifyItemRangeInserted(insertStart, notifications.size());
                    if (page > 1) {
                        // For pages after the first, scrolls 50 dp down so the newly inserted rows
                        // come into view.
                        recyclerView.smoothScrollBy(0, (int)AppUtils.dpToPx(50, getBaseContext()));
                    }
                }

                // The label appears only when nothing has loaded at all; nothing in this class
                // hides it again.
                if (adapter.getItemCount() == 0) {
                    noContentLabel.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<FeedItem>> call, Throwable t) {
                isLoading = false;
                // Undoing the increment makes the next scroll retry the failed page.
                page--;
                if (t != null) {
                    t.printStackTrace();
                }
                // recyclerView becomes null once the views are unbound in onDestroy, and then the
                // view updates are skipped.
                if (recyclerView != null && adapter.getItemCount() == 0) {
                    noContentLabel.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }
}
