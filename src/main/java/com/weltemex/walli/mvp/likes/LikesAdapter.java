/*
 * Connects the shared list of likes to a RecyclerView and drives endless scrolling. A null entry
 * in the list stands for the loading row, so getItemViewType and onCreateViewHolder choose the row
 * layout by whether the entry is null. When the user scrolls down to the end, the scroll listener
 * appends that null, blocks further triggers with isLoading and calls onLoadMore. The owner
 * answers with addLikes or setLoaded, and either one lifts the block.
 */
package com.weltemex.walli.mvp.likes;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.models.Likes;
import com.weltemex.walli.mvp.base.ImageLoader;

import java.util.ArrayList;

public class LikesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 1;
    private final int VIEW_TYPE_LOADING = 0;

    private Context context;
    private ArrayList<Likes> likes;
    private OnLoadMoreListener loadMoreListener;

    private int lastPosition = 0;

    /**
     * Prevents stacking loading rows: it is true from the moment one is appended until setLoaded
     * runs.
     */
    private boolean isLoading = false;

    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    public LikesAdapter(ArrayList<Likes> likes, OnLoadMoreListener loadMoreListener, Context context) {
        this.likes = likes;
        this.context = context;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_likes_row, parent, false);

            viewHolder = new LikesViewHolder(view);
        } else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_progress_item, parent, false);

            viewHolder = new LikesAdapter.ProgressViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position > lastPosition) {
        }

        lastPosition = position;

        if(holder instanceof LikesViewHolder) {
            LikesViewHolder likesViewHolder = ((LikesViewHolder) holder);
            // The entry at this position is non-null, because a LikesViewHolder is created only
            // for the non-null item view type.
            final Likes like = likes.get(position);

            likesViewHolder.nameView.setText(like.getDisplayName());
            ImageLoader.loadThumbnail(likesViewHolder.avatarView.getContext(), likesViewHolder.avatarView, like.getAvatarURL(), Priority.NORMAL);
        } else{
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return  likes.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.rvProgressBar);
        }
    }

    @Override
    public int getItemCount() {
        return likes == null ? 0 : likes.size();
    }

    public void addLikes(ArrayList<Likes> peopleLikesList) {
        // The last entry is taken to be the null loading row added by the scroll listener, and it
        // is removed only while the list holds more than one entry. For example, 10 likes plus the
        // loading row make 11 entries; removing the last leaves 10, and notifyItemRemoved(10)
        // names the old last index.
        if (likes.size() > 1) {
            likes.remove(likes.size() - 1);
            notifyItemRemoved(likes.size());
        }
        int count = peopleLikesList.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                likes.add(peopleLikesList.get(i));
                // Each row is announced at its own index, so a list of 10 gets new rows at 10, 11
                // and onward.
                notifyItemInserted(likes.size() - 1);
            }
        } else {
            // An empty page ends paging through the listener; setLoaded below still clears the
            // loading flag.
            loadMoreListener.onLoadComplete();
        }
        setLoaded();
    }

    public void addScrollListener(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only downward scrolls can trigger a load.
                    if (dy > 0) {
                        // As assigned, totalItemCount holds the attached child count,
                        // firstVisibleItem the adapter item count and visibleItemCount the first
                        // visible position.
                        totalItemCount = linearLayoutManager.getChildCount();
                        firstVisibleItem = linearLayoutManager.getItemCount();
                        visibleItemCount = linearLayoutManager.findFirstVisibleItemPosition();

                        // Fires when the first visible position plus the number of attached rows
                        // reaches the item count, meaning the last row is on screen. For example,
                        // first visible 12 with 8 children and 20 items gives 20 >= 20.
                        if (!isLoading && (totalItemCount + visibleItemCount >= firstVisibleItem)) {
                            isLoading = true;
                            // a null entry is shown as the loading row
                            likes.add(null);
                            notifyItemInserted(likes.size() - 1);
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Used during pull-to-refresh so no loading row is added while the whole list reloads.
     */
    public void setLoading() {
        isLoading = true;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    class LikesViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView avatarView;
        AppCompatTextView nameView;

        public LikesViewHolder(View v) {
            super(v);
            itemView = v;
            nameView = (AppCompatTextView) v.findViewById(R.id.rv_likes_name);
            avatarView = (ImageView) v.findViewById(R.id.rv_likes_avatar);
        }
    }

}
