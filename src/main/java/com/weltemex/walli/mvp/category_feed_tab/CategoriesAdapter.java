/*
 * Supplies the two-column category grid that the fragment wraps in a MoPub ad adapter, and drives
 * endless paging from scroll events. The scroll listener added by enableLoadMore appends a null
 * entry, which getItemViewType turns into a progress row, sets the loading flag and asks the
 * OnLoadMoreListener for the next page. appendCategories later drops that entry, adds the new page
 * and clears the flag, while setCategories replaces the whole list on a first load or refresh. Tap
 * handling maps ad-adjusted positions back through the MoPub adapter, so setMoPubAdapter must be
 * called before taps resolve.
 */
package com.weltemex.walli.mvp.category_feed_tab;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Priority;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.models.Category;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.categories_feed.CategoriesFeedActivity;
import com.weltemex.walli.mvp.widget.SquareImageViewByWidthWithRoundedCorners;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AnalyticsTracker;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reports the flag set by setWatching; shouldHideImages reads it to keep images loading even
     * under low memory.
     */
    public boolean isWatching() {
        return watching;
    }

    public void setWatching(boolean currentlyUserWatchingIt) {
        this.watching = currentlyUserWatchingIt;
    }

    private boolean watching = false;

    /**
     * Images are blanked only when the app reports low memory and the adapter is not marked as
     * watched; either condition alone keeps normal loading.
     */
    private boolean shouldHideImages() {
        return WalliApp.getInstance().isLowMemory() && !this.isWatching();
    }

    /**
     * True from the moment a load-more is triggered until appendCategories runs; while set,
     * further scrolling triggers nothing, and the fragment reads it to choose append over replace.
     */
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;

    //NOTE: ViewTypes
    private static final int GRID = 1, PROGRESS = 2;
    private int pendingCount = 0;
    /**
     * May end with one null entry as the progress placeholder, so any code reading entries by
     * position has to allow for it.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private MoPubRecyclerAdapter moPubAdapter;

    CategoriesAdapter() {
        loading = false;
    }

    void setMoPubAdapter(MoPubRecyclerAdapter adapter) {
        this.moPubAdapter = adapter;
    }

    /**
     * Replaces the whole list; used when no load-more is pending, such as the first page or a
     * pull-to-refresh.
     */
    void setCategories(ArrayList<Category> data) {
        categories.clear();
        notifyDataSetChanged();
        categories.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than GRID gets a progress row, matching the PROGRESS value from
        // getItemViewType.
        if (viewType == GRID) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category_item, parent, false);
            holder = new CategoryViewHolder(view);
        } else {
            View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_progress_item, parent, false);
            holder = new ProgressViewHolder(progressView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry or an out-of-range position yields the progress row, so the placeholder
        // from enableLoadMore renders as a spinner instead of being read as a Category.
        if (categories == null || position < 0 || position >= categories.size() || categories.get(position) == null) {
            return PROGRESS;
        }
        return GRID;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoriesAdapter.CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            Category category = categories.get(position);
            categoryViewHolder.nameView.setText(category.getCategoryName());
            // Setting a transparent resource also clears any image a recycled holder still shows.
            if (shouldHideImages()) {
                categoryViewHolder.image.setImageResource(android.R.color.transparent);
            } else {
                ImageLoader.loadInto(categoryViewHolder.image.getContext(),
                        categoryViewHolder.image,
                        category.getSquareUrl(), Priority.NORMAL);
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Written and read only inside the scroll listener below.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;

    public void enableLoadMore(final RecyclerView recyclerView) {
        // The listener is attached only when a GridLayoutManager is already set, so the caller
        // must set the layout manager first or paging never triggers.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    // Only downward scrolls count. Example: 6 children on screen, first visible at
                    // position 4 and 10 items in total give 6 + 4 >= 10, so the next page is
                    // requested.
                    if (dy > 0) {
                        visibleItemCount = linearLayoutManager.getChildCount();
                        totalItemCount = linearLayoutManager.getItemCount();
                        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        if (!loading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            {
                                loading = true;
                                // a null entry shows the progress row at the end
                                categories.add(null);
                                notifyItemInserted(categories.size() - 1);
                                // loadMoreListener has to be set before the user scrolls, since it
                                // is called here without a null check.
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            });
        }
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }


    public void appendCategories(ArrayList<Category> newList) {
        // Drops the trailing progress placeholder. Example: 10 categories plus the null make 11
        // entries; index 10 is removed, and with the list now at size 10, notifyItemRemoved(10)
        // reports that same index. A list of one entry is left as is.
        if (categories.size() > 1) {
            categories.remove(categories.size() - 1);
            notifyItemRemoved(categories.size());
        }
        // An empty page tells the listener that paging is over; in both branches the loading flag
        // is cleared afterwards.
        if (newList.size() > 0) {
            for (int i = 0; i < newList.size(); i++) {
                categories.add(newList.get(i));
                notifyItemInserted(categories.size() - 1);
            }
        } else {
            loadMoreListener.onLoadComplete();
        }
        finishLoading();
    }


    boolean isLoading() {
        return loading;
    }

    private void finishLoading() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.rvProgressBar);
        }
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SquareImageViewByWidthWithRoundedCorners image;
        AppCompatTextView nameView;

        CategoryViewHolder(View view) {
            super(view);
            //left side
            image = view.findViewById(R.id.left_square_iv);
            nameView = view.findViewById(R.id.left_category_name);
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is a position in the MoPub-wrapped list, which includes ad rows,
            // so it is translated back to an index in categories; a negative value at either step
            // skips the tap.
            if (moPubAdapter != null && getAdapterPosition() > -1 && moPubAdapter.getOriginalPosition(getAdapterPosition()) > -1)  {
                Category category = categories.get(moPubAdapter.getOriginalPosition(getAdapterPosition()));
                Bundle bundle = new Bundle();
                // The category goes to the feed screen as a Parcelable under the key category, and
                // the tap is logged with its en-US name.
                bundle.putParcelable("category", category);
                AnalyticsTracker.trackCategoryTapped(v.getContext(), category.getNameInEnUSLocaleOnly());
                ActivityNavigator.openActivity(v.getContext(), bundle, CategoriesFeedActivity.class);
            }
        }
    }
}
