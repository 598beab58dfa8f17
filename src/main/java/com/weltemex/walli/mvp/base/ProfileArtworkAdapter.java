/*
 * Feeds a RecyclerView that uses a StaggeredGridLayoutManager, showing an optional profile header
 * row followed by artwork thumbnails. A null entry in the artwork list stands for a full-width
 * loading row. When hasHeader is set, every adapter position is one greater than its artwork
 * index, and the view-type, bind, click and notify code all apply that offset. Paging runs in a
 * cycle: the scroll listener from attachLoadMoreListener appends the null row, sets loading and
 * calls onLoadMore. The caller then passes the page to appendPage, which drops that row, inserts
 * the items and clears loading, or calls removeLoadingItemDelayed. The update methods keep liked
 * and downloaded state in step with the list.
 */
package com.weltemex.walli.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.history.HistoryActivity;
import com.weltemex.walli.mvp.my_artworks.MyArtworksActivity;
import com.weltemex.walli.mvp.my_purchases.MyPurchasesActivity;
import com.weltemex.walli.mvp.options.OptionsActivity;
import com.weltemex.walli.mvp.upgrade.UpgradeActivity;
import com.weltemex.walli.mvp.widget.CircleImageView;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AppUtils;
import com.weltemex.walli.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileArtworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view-type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    private final int TYPE_PROGRESS = 0;
    private final int TYPE_ARTWORK = 1;
    private final int TYPE_HEADER = 2;
    /**
     * Scratch values for the scroll listener, refreshed on each downward scroll and read only
     * inside the end-of-list check.
     */
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Guards against requesting a second page while one is pending. It is set when the loading row
     * is added, and cleared by appendPage, by removeLoadingItemDelayed or by stopLoading.
     */
    private boolean loading = false;
    /**
     * Reused buffer for findFirstVisibleItemPositions. It starts as null, so the layout manager
     * allocates an array with one slot per span on the first scroll.
     */
    private int[] firstVisiblePositions = null;
    /**
     * Posts the delayed removal of the loading row. It is bound to the looper of the thread that
     * builds the adapter.
     */
    private Handler handler = new Handler();
    /**
     * Becomes false once appendPage receives an empty page, which stops further load-more
     * triggers.
     */
    private boolean hasMore = true;
    private OnLoadMoreListener loadMoreListener;
    private Context context;
    private ArtworkClickListener itemClickListener;
    /**
     * Artwork rows in display order. A null element marks the loading row.
     */
    private List<Artwork> artworks = new ArrayList<>();
    private boolean hasHeader;
    private Profile profile;
    private HeaderClickListener headerClickListener;

    public ProfileArtworkAdapter(Context c, ArtworkClickListener itemClickListener, HeaderClickListener headerClickListener) {
        this.context = c;
        this.itemClickListener = itemClickListener;
        // Loads the profile once here; the header bind and isArtist reload it so they reflect the
        // latest saved profile.
        this.profile = AppPreferences.loadProfile(context);
        this.headerClickListener = headerClickListener;
    }

    /**
     * Adds only artworks whose Long id is not yet in the list. Because each accepted item joins
     * this.artworks at once, duplicates inside the incoming list are dropped as well. Comparisons
     * involving a null entry are skipped, so a null in the incoming list is always added and then
     * renders as a loading row. The check is a nested scan, costing existing size times incoming
     * size.
     */
    public void appendArtworks(List<Artwork> artworks) {
        for (Artwork newArtwork : artworks) {
            boolean alreadyReceived = false;
            for (Artwork existingArtwork : this.artworks) {
                if (existingArtwork == null || newArtwork == null) {
                    continue;
                }
                if (existingArtwork.getId().longValue() == newArtwork.getId().longValue()) {
                    alreadyReceived = true;
                }
            }
            if (!alreadyReceived) {
                this.artworks.add(newArtwork);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        // True only for a list that exists and has no rows; a lone loading row counts as not
        // empty.
        return artworks != null && artworks.isEmpty();
    }

    /**
     * Finding the artwork relies on Artwork's equals. A known artwork is refreshed in place. An
     * unknown artwork is inserted at the top only when it is marked downloaded, so a list of
     * downloads picks up new ones.
     */
    public void updateArtwork(Artwork artwork) {
        if (artworks.contains(artwork)) {
            int position = artworks.indexOf(artwork);
            artworks.set(position, artwork);
            // Converts the list index to an adapter position. For example, index 4 is position 5
            // when the header is shown.
            notifyItemChanged(hasHeader ? position + 1 : position);
        } else if (artwork.getIsDownloaded()) {
            artworks.add(0, artwork);
            notifyDataSetChanged();
        }
    }

    /**
     * Like updateArtwork, but never inserts; an artwork not already in the list is ignored.
     */
    public void replaceArtwork(Artwork artwork) {
        if (artworks.contains(artwork)) {
            int position = artworks.indexOf(artwork);
            artworks.set(position, artwork);
            notifyItemChanged(hasHeader ? position + 1 : position);
        }
    }

    /**
     * Keeps a list of liked artworks in sync. A liked artwork is refreshed or inserted at the top,
     * and an unliked one that is present is removed. An unliked one that is absent changes
     * nothing.
     */
    public void updateLikedArtwork(Artwork artwork) {
        if (artworks.contains(artwork)) {
            int position = artworks.indexOf(artwork);
            if (artwork.getIsLiked()) {
                artworks.set(position, artwork);
                notifyItemChanged(hasHeader ? position + 1 : position);
            } else {
                // The index is taken before removal, so the notification points at the row that
                // just disappeared.
                artworks.remove(artwork);
                notifyItemRemoved(hasHeader ? position + 1 : position);
            }
        } else if (artwork.getIsLiked()) {
            artworks.add(0, artwork);
            notifyDataSetChanged();
        }
    }

    /**
     * Installs the end-of-list trigger only for a StaggeredGridLayoutManager; any other layout
     * manager gets no paging. setLoadMoreListener must have been called before the user scrolls,
     * because the trigger calls the listener directly.
     */
    public void attachLoadMoreListener(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only downward scrolls (dy > 0) can reach the end, so upward scrolls skip the
                    // work.
                    if (dy > 0) {
                        visibleItemCount = staggeredGridLayoutManager.getChildCount();
                        totalItemCount = staggeredGridLayoutManager.getItemCount();
                        firstVisiblePositions =
                                staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisiblePositions);

                        if (!loading && hasMore) {
                            // Uses the first span's first visible position. With 6 children
                            // attached, first visible position 14 and 20 items, 6 + 14 >= 20 fires
                            // the load.
                            if ((visibleItemCount + firstVisiblePositions[0])
                                    >= totalItemCount) {
                                // End has been reached
                                loading = true;
                                // The null element becomes the full-width progress row. Its
                                // adapter position is the new last index plus one when the header
                                // is shown.
                                artworks.add(null);
                                notifyItemInserted(hasHeader ? artworks.size() : artworks.size() - 1);

                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            });
        }
    }

    public void startLoading() {
        this.loading = true;
    }

    public void stopLoading() {
        this.loading = false;
    }

    /**
     * Takes a raw list index, not an adapter position, matching the index ArtworkViewHolder passes
     * to the click listener.
     */
    public Artwork getArtwork(int position) {
        return artworks.get(position);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Must be set before the list is displayed, since every position mapping reads it.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header when hasHeader is set. Otherwise the shifted index picks the
        // list element, and null means the progress row.
        int correctPosition = position;
        if (hasHeader) {
            correctPosition--;
        }
        return position == 0 && hasHeader ? TYPE_HEADER : artworks.get(correctPosition) == null ? TYPE_PROGRESS : TYPE_ARTWORK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case TYPE_PROGRESS:
                View progressView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_progress_item, parent, false);
                vh = new ProgressViewHolder(progressView);
                break;
            case TYPE_ARTWORK:
                View leftItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_profile_artwork_item, parent, false);
                vh = new ArtworkViewHolder(leftItemView);
                break;
            case TYPE_HEADER:
                View header = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_profile_header, parent, false);
                vh = new ProfileHeaderViewHolder(header);
                break;
            // Unreachable with the three types above; it inflates the same layout as an artwork
            // row.
            default:
                View rightItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_profile_artwork_item, parent, false);
                vh = new ArtworkViewHolder(rightItemView);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int correctPosition = position;
        if (hasHeader) {
            correctPosition--;
        }
        // The holder's class decides the binding. The progress and header casts of the layout
        // params assume a StaggeredGridLayoutManager parent.
        if (holder instanceof ArtworkViewHolder) {
            ArtworkViewHolder artworkViewHolder = (ArtworkViewHolder) holder;
            Artwork artwork = artworks.get(correctPosition);
            // Loads the thumbnail into a 200 by 200 target at normal priority.
            ImageLoader.loadIntoSized(artworkViewHolder.thumbnail.getContext(), artworkViewHolder.thumbnail, artwork.getThumbUrl(),
                    Priority.NORMAL, 200.0F, 200.0F);
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressHolder = ((ProgressViewHolder) holder);
            progressHolder.progressBar.setIndeterminate(true);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Full span stretches the loading row across all columns instead of occupying one
            // cell.
            layoutParams.setFullSpan(true);
        } else if (holder instanceof ProfileHeaderViewHolder) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);

            // Reloads the saved profile on each header bind. A missing profile, a logged-out state
            // or a silent user gets the guest header; otherwise the user header is shown.
            this.profile = AppPreferences.loadProfile(context);
            if (profile != null) {
                if (isLoginRequired()) {
                    bindGuestHeader(((ProfileHeaderViewHolder) holder));
                } else {
                    bindUserHeader(((ProfileHeaderViewHolder) holder));
                }
            } else {
                bindGuestHeader(((ProfileHeaderViewHolder) holder));
            }

            // menu entries; "my artworks" only for artists
            ((ProfileHeaderViewHolder) holder).collectionsView.setVisibility(View.GONE);
            ((ProfileHeaderViewHolder) holder).historyView.setVisibility(View.VISIBLE);
            ((ProfileHeaderViewHolder) holder).purchasesView.setVisibility(View.VISIBLE);
            ((ProfileHeaderViewHolder) holder).artworkView.setVisibility(isArtist() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reloads the profile and reports whether its status string equals "artist". A missing profile
     * counts as not an artist.
     */
    private boolean isArtist() {
        profile = AppPreferences.loadProfile(context);
        return profile != null && profile.getStatus().equals("artist");
    }

    private boolean isLoginRequired() {
        // The guest header is needed when the app reports no login, or when the saved preferences
        // mark the user as silent.
        return !WalliApp.getInstance().isLoggedIn() || AppPreferences.isUserSilent(context);
    }

    /**
     * Resets every user-specific view, because a recycled header may still show a previous user's
     * name and avatar.
     */
    private void bindGuestHeader(ProfileHeaderViewHolder holder) {
        holder.userLayout.setVisibility(View.GONE);
        holder.loginLayout.setVisibility(View.VISIBLE);
        holder.nameView.setText("");
        holder.avatar.setImageResource(R.drawable.anonymous_profile_icon);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openAuthIntro(v.getContext());
            }
        });
    }

    /**
     * Builds the display name from first and last name. "Ann" and "Lee" give "Ann Lee", "Ann"
     * alone gives "Ann " with a trailing space, and "Lee" alone gives "Lee". A null nickname shows
     * as empty text.
     */
    private void bindUserHeader(ProfileHeaderViewHolder holder) {
        profile = AppPreferences.loadProfile(context);

        holder.userLayout.setVisibility(View.VISIBLE);
        holder.loginLayout.setVisibility(View.GONE);
        String firstName = "";
        if (!TextUtils.isEmpty(profile.getFirstName())) {
            firstName = profile.getFirstName() + " ";
        }
        if (!TextUtils.isEmpty(profile.getLastName())) {
            firstName += profile.getLastName();
        }
        holder.userNameView.setText(StringUtils.nullToEmpty(profile.getNickname()));
        holder.nameView.setText(firstName);
        ImageLoader.loadThumbnail(context, holder.avatar, profile.getAvatarURL(), Priority.NORMAL);

        // Tapping the avatar opens the options screen, passing the profile freshly loaded at click
        // time.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), OptionsActivity.class);
                intent.putExtra("profile_extra", AppPreferences.loadProfile(v.getContext()));
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The header adds one row to the count of artworks and placeholders.
        int size = hasHeader ? artworks.size() + 1 : artworks.size();
        return artworks == null ? hasHeader ? 1 : 0 : size;
    }

    /**
     * Receives the next page after a load-more trigger; an empty page turns off further paging.
     * When the list has more than one entry, the last one is dropped as the null loading row that
     * the scroll listener appended. Its adapter position is computed after removal. For example,
     * with a header and [a, b, null], the removal leaves size 2 and notifies position 3.
     */
    public void appendPage(ArrayList<Artwork> newList) {
        hasMore = !newList.isEmpty();
        if (artworks.size() > 1) {
            artworks.remove(artworks.size() - 1);
            notifyItemRemoved(hasHeader ? artworks.size() + 1 : artworks.size());
        }
        List<Artwork> events = newList;
        if (events.size() > 0) {
            // Inserts and notifies one item at a time, so each notification uses the position of
            // the element just appended.
            for (int i = 0; i < events.size(); i++) {
                artworks.add(events.get(i));
                notifyItemInserted(hasHeader ? artworks.size() : artworks.size() - 1);
            }
        } else {
            loadMoreListener.onLoadComplete();
        }
        // Clears loading last, so the scroll listener cannot fire again while the page is being
        // inserted.
        stopLoading();
    }

    /**
     * Removes the loading row after 300 ms, for a load that ends without a page. It removes only
     * when the last element is still null, so it cannot drop a real artwork that appendPage added
     * in the meantime.
     */
    public void removeLoadingItemDelayed() {
        handler.removeCallbacks(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (artworks.get(artworks.size() - 1) == null) {
                    artworks.remove(artworks.size() - 1);
                    notifyItemRemoved(hasHeader ? artworks.size() + 1 : artworks.size());
                    stopLoading();
                }
            }
        }, 300);
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.rvProgressBar);
        }
    }

    /**
     * Inner, not static, because its click handler reads the adapter's hasHeader and
     * itemClickListener.
     */
    private class ArtworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemView;
        ImageView thumbnail;

        ArtworkViewHolder(View view) {
            super(view);
            itemView = view;
            thumbnail = (ImageView) view.findViewById(R.id.ivSmallArtworkItem);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Undoes the header offset so the listener receives a list index usable with
                // getArtwork.
                int correctPosition = hasHeader ? getLayoutPosition() - 1 : getLayoutPosition();
                itemClickListener.onItemClick(v, correctPosition);
            }
        }
    }

    /**
     * Finds every header view once and wires the menu click handlers at creation. Visibility and
     * user data are set later in onBindViewHolder.
     */
    class ProfileHeaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout userLayout;
        LinearLayout loginLayout;
        CircleImageView avatar;
        AppCompatTextView nameView;
        AppCompatTextView userNameView;
        AppCompatTextView artistsView;
        AppCompatTextView collectionsView;
        AppCompatTextView historyView;
        AppCompatTextView purchasesView;
        AppCompatTextView artworkView;
        AppCompatTextView premiumView;
        AppCompatTextView becomeArtistView;

        private ProfileHeaderViewHolder(View view) {
            super(view);
            userLayout = (LinearLayout) view.findViewById(R.id.layout_user);
            loginLayout = (LinearLayout) view.findViewById(R.id.layout_login);
            avatar = (CircleImageView) view.findViewById(R.id.ivProfileAvatar);
            nameView = (AppCompatTextView) view.findViewById(R.id.tvProfileName);
            userNameView = (AppCompatTextView) view.findViewById(R.id.tvProfileUserName);
            artistsView = (AppCompatTextView) view.findViewById(R.id.profile_artists);
            collectionsView = (AppCompatTextView) view.findViewById(R.id.profile_collections);
            historyView = (AppCompatTextView) view.findViewById(R.id.profile_history);
            purchasesView = (AppCompatTextView) view.findViewById(R.id.profile_purchases);
            artworkView = (AppCompatTextView) view.findViewById(R.id.profile_artwork);
            premiumView = (AppCompatTextView) view.findViewById(R.id.profile_update_to_premium);
            becomeArtistView = (AppCompatTextView) view.findViewById(R.id.profile_become_walli_artist);

            view.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openAuthIntro(v.getContext());
                }
            });

            becomeArtistView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header click listener is supplied in the constructor and is called
                    // without a null check.
                    headerClickListener.onBecomeArtist();
                }
            });

            premiumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openActivity(v.getContext(), UpgradeActivity.class);
                }
            });

            historyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openActivity(v.getContext(), HistoryActivity.class);
                }
            });

            purchasesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openActivity(v.getContext(), MyPurchasesActivity.class);
                }
            });

            artworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openActivity(v.getContext(), MyArtworksActivity.class);
                }
            });

            artistsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openActivity(v.getContext(), MyArtistsActivity.class);
                }
            });
        }
    }

    /**
     * Lets the host react to the become-artist entry, which the adapter does not handle itself.
     */
    public interface HeaderClickListener {
        void onBecomeArtist();
    }
}
