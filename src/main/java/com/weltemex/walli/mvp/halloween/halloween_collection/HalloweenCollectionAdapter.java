/*
 * Supplies the RecyclerView items for the Halloween featured artworks, taken once from
 * ArtworkRepository when the adapter is built. Rows alternate between two layouts by position
 * parity, each bound to the artist avatar, artwork image and artist name of the model at that
 * position. Clicks on the view button or the artwork image go to the ArtworkClickListener with the
 * holder's adapter position, and getArtwork lets the listener map that position back to its model.
 */
package com.weltemex.walli.mvp.halloween.halloween_collection;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.halloween.models.HalloweenArtwork;
import com.weltemex.walli.mvp.widget.CircleImageView;
import com.weltemex.walli.mvp.widget.ConstraintImageView;

import java.util.ArrayList;

public class HalloweenCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int COLLECTIONS_ITEM_LEFT = 1;
    private static final int COLLECTIONS_ITEM_RIGHT = 2;

    private Context context;
    private ArrayList<HalloweenArtwork> artworks;
    private ArtworkClickListener clicks;

    public HalloweenCollectionAdapter(ArtworkClickListener clicks, Context context) {
        this.clicks = clicks;
        this.context = context;

        // The entries are added to the adapter's own list, so later changes to the repository's
        // list do not reach this adapter.
        artworks = new ArrayList<>();
        artworks.addAll(ArtworkRepository.getInstance().getHalloweenFeaturedArtworks());
    }

    public HalloweenArtwork getArtwork(int position) {
        return artworks.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Only the two codes from getItemViewType reach here; any other view type throws.
        switch (viewType) {
            case COLLECTIONS_ITEM_LEFT:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.rv_halloween_collection_left, parent, false);
                return new ArtworkViewHolder(view);


            case COLLECTIONS_ITEM_RIGHT:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.rv_halloween_collection_right, parent, false);
                return new ArtworkViewHolder(view);

            default:
                throw new IllegalStateException("HalloweenCollectionAdapter unknown view type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ArtworkViewHolder) {
            ArtworkViewHolder artworkViewHolder = (ArtworkViewHolder) holder;
            HalloweenArtwork model = artworks.get(position);

            // A null entry leaves the recycled views showing whatever they showed before.
            if (model != null) {
                // The avatar loads at HIGH priority and the larger artwork at LOW.
                ImageLoader.loadThumbnail(artworkViewHolder.avatar.getContext(),
                        artworkViewHolder.avatar, model.getArtistAvatarUrl(), Priority.HIGH);

                ImageLoader.loadInto(artworkViewHolder.artworkImage.getContext(),
                        artworkViewHolder.artworkImage, model.getArtworkImageUrl(), Priority.LOW);

                artworkViewHolder.artistName.setText(model.getArtistName());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets the left layout, 1 the right, 2 the left again; in a two-column grid
        // this puts the left layout in the first column.
        return position % 2 == 0 ? COLLECTIONS_ITEM_LEFT : COLLECTIONS_ITEM_RIGHT;
    }

    @Override
    public int getItemCount() {
        return artworks.size();
    }

    private class ArtworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ConstraintImageView artworkImage;
        CircleImageView avatar;
        AppCompatTextView artistName;

        ArtworkViewHolder(View itemView) {
            super(itemView);
            artworkImage = (ConstraintImageView) itemView.findViewById(R.id.halloween_artwork_iv);
            avatar = (CircleImageView) itemView.findViewById(R.id.halloween_artist_avatar);
            artistName = (AppCompatTextView) itemView.findViewById(R.id.artist_name_tv);
            itemView.findViewById(R.id.view_btn).setOnClickListener(this);
            artworkImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION while the item is being
            // removed or before the next layout.
            clicks.onItemClick(v, getAdapterPosition());
        }
    }
}
