/*
 * Keeps every row in one list, where a null entry is the progress row. attachLoadMoreListener
 * watches downward scrolls; at the end of the list it sets loading, appends the null and calls
 * onLoadMore. addArtworks swaps the null for the new page and clears loading, and an empty page
 * clears hasMore so later scrolls ask for nothing until resetLoading. The RecyclerView must
 * already use a StaggeredGridLayoutManager when attachLoadMoreListener is called.
 */
package com.weltemex.walli.mvp.base;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.models.Artwork;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of artworks that asks for the next page when scrolled to its end. A null entry
 * in artworks stands for the load-more progress row.
 */
public class ArtworkFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_ARTWORK = 1;

    private final Context context;
    private final ArtworkClickListener clickListener;
    private final List<Artwork> artworks = new ArrayList<>();
    /**
     * Handler() binds to the Looper of the thread that builds the adapter, and
     * removeLoadMoreItemDelayed runs its work there.
     */
    private final Handler handler = new Handler();
    private OnLoadMoreListener loadMoreListener;
    /**
     * A buffer reused by findFirstVisibleItemPositions, holding one first-visible position per
     * column.
     */
    private int[] firstVisiblePositions;
    /**
     * Blocks scroll-triggered loads while a page is on its way.
     */
    private boolean loading;
    /**
     * Cleared by an empty appended page, which stops further loads until resetLoading.
     */
    private boolean hasMore = true;

    public ArtworkFeedAdapter(Context context, ArtworkClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void attachLoadMoreListener(RecyclerView recyclerView) {
        // The cast throws ClassCastException unless the layout manager is set and staggered before
        // this call.
        final StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reacts only to downward scrolls, and only when no page is pending, more pages
                // may exist and a listener is set.
                if (dy > 0 && !loading && hasMore && loadMoreListener != null) {
                    firstVisiblePositions = manager.findFirstVisibleItemPositions(firstVisiblePositions);
                    // Only the first column's position counts; for example 6 visible children with
                    // position 14 in column 0 and 20 items gives 20 >= 20, so the load starts.
                    if (manager.getChildCount() + firstVisiblePositions[0] >= manager.getItemCount()) {
                        loading = true;
                        // The progress row goes in before onLoadMore runs; addArtworks or
                        // removeLoadMoreItemDelayed takes it out again.
                        artworks.add(null);
                        notifyItemInserted(artworks.size() - 1);
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void startLoadingMore() {
        loading = true;
    }

    public void finishLoadingMore() {
        loading = false;
    }

    /**
     * Same effect as finishLoadingMore; neither touches hasMore or the progress row.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * The only way to set hasMore back to true after an empty page.
     */
    public void resetLoading() {
        loading = false;
        hasMore = true;
    }

    public boolean containsArtwork(Artwork artwork) {
        return artworks.contains(artwork);
    }

    public void updateArtwork(Artwork artwork) {
        // Matches by Artwork.equals; with no equal entry indexOf gives -1 and set throws
        // IndexOutOfBoundsException, so check containsArtwork first.
        int position = artworks.indexOf(artwork);
        artworks.set(position, artwork);
        notifyItemChanged(position);
    }

    public void replaceArtworks(ArrayList<Artwork> newArtworks) {
        // Leaves loading and hasMore as they were; call resetLoading as well when the feed starts
        // over.
        artworks.clear();
        artworks.addAll(newArtworks);
        notifyDataSetChanged();
    }

    /**
     * Appends a page in place of the progress row.
     */
    public void addArtworks(ArrayList<Artwork> newArtworks) {
        // remove(null) takes out only the first null, the single progress row that one scroll
        // trigger adds.
        artworks.remove(null);
        // An empty page sets hasMore to false, so the scroll check stops asking for pages.
        hasMore = !newArtworks.isEmpty();
        artworks.addAll(newArtworks);
        loading = false;
        notifyDataSetChanged();
    }

    public void removeLoadMoreItemDelayed() {
        // Posted to the handler, so the removal runs after the work now under way, such as the
        // scroll callback that inserted the row.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int position = artworks.indexOf(null);
                if (position >= 0) {
                    artworks.remove(position);
                    notifyItemRemoved(position);
                }
                loading = false;
            }
        });
    }

    /**
     * Returns null at the progress row's position.
     */
    public Artwork getArtwork(int position) {
        return artworks.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes the progress view type and every other entry an artwork.
        return artworks.get(position) == null ? TYPE_PROGRESS : TYPE_ARTWORK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROGRESS) {
            return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_progress_item, parent, false));
        }
        return new ArtworkViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_profile_artwork_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArtworkViewHolder) {
            ImageLoader.loadThumbnail(context, ((ArtworkViewHolder) holder).thumbnail,
                    artworks.get(position).getThumbUrl(), Priority.NORMAL);
        } else {
            // The progress row spans both columns.
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        return artworks.size();
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View view) {
            super(view);
        }
    }

    private class ArtworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail;

        ArtworkViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.ivSmallArtworkItem);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION during a layout change, and
                // the listener receives it as it is.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
