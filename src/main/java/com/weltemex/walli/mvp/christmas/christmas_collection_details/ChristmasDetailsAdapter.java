/*
 * Feeds a RecyclerView with one artist's Christmas artworks from ArtworkRepository, showing each
 * rectangle image with a download button that is hidden while the artwork is locked. Taps on
 * either the image or the button pass the holder's adapter position to ArtworkClickListener.
 * reloadArtworks re-reads the list so that lock changes appear.
 */
package com.weltemex.walli.mvp.christmas.christmas_collection_details;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;
import com.weltemex.walli.mvp.widget.ConstraintImageView;

import java.util.ArrayList;

class ChristmasDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArtworkClickListener clickListener;
    private ArrayList<ChristmasArtwork> artworks;
    private Integer artistId;

    /**
     * The listener comes before the context. A null artist id leaves both the list and artistId
     * empty.
     */
    ChristmasDetailsAdapter(ArtworkClickListener clicks, Context context, Integer artist_id) {
        this.context = context;
        this.clickListener = clicks;
        artworks = new ArrayList<>();
        if (artist_id != null) {
            this.artistId = artist_id;
            artworks.addAll(ArtworkRepository.getInstance().getChristmasArtworksByArtist(artist_id));
        }
    }

    /**
     * Indexes the list as of the last load or reload, so a position must be within getItemCount.
     */
    public ChristmasArtwork getArtwork(int position) {
        return artworks.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rightView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_christmas_details, parent, false);
        return new ArtworkViewHolder(rightView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ArtworkViewHolder artworkViewHolder = (ArtworkViewHolder) holder;
        ChristmasArtwork model = artworks.get(position);
        ImageLoader.loadInto(artworkViewHolder.artworkView.getContext(), artworkViewHolder.artworkView,
                model.getRectangleImageUrl(), Priority.HIGH);
        ((ArtworkViewHolder) holder).downloadButton.setVisibility(model.isLocked() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return artworks.size();
    }

    public void reloadArtworks() {
        // Clears and refills the same list, then notifies a full change, since any item's lock
        // state may have changed.
        artworks.clear();
        artworks.addAll(ArtworkRepository.getInstance().getChristmasArtworksByArtist(artistId));
        notifyDataSetChanged();
    }

    private class ArtworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ConstraintImageView artworkView;
        AppCompatTextView downloadButton;

        ArtworkViewHolder(View itemView) {
            super(itemView);
            artworkView = (ConstraintImageView) itemView.findViewById(R.id.christmas_details_artwork_iv);
            downloadButton = (AppCompatTextView) itemView.findViewById(R.id.christmas_details_download_btn);
            // The image and the button share one listener, so both lead to onItemClick.
            artworkView.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reports the holder's current position in the adapter, not the one
            // it was bound at.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

}
