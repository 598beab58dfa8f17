/*
 * Supplies the rows of one artist's Halloween artworks to a RecyclerView. The constructor loads
 * the list from the repository once, and getItemViewType alternates two mirrored layouts by
 * position. onBindViewHolder shows either a download or a locked button and loads the rectangular
 * image. Both buttons report clicks to the shared ArtworkClickListener with the row position,
 * leaving the listener to tell them apart by view id, and getArtwork lets it map that position
 * back to its model.
 */
package com.weltemex.walli.mvp.halloween.halloween_collection_details;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.halloween.models.HalloweenArtwork;
import com.weltemex.walli.mvp.widget.ConstraintImageView;

import java.util.ArrayList;

public class HalloweenCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArtworkClickListener clickListener;
    private ArrayList<HalloweenArtwork> artworks;
    private Context context;
    private Integer artistId;


    public HalloweenCollectionAdapter(ArtworkClickListener clicks, Context context, Integer artistId) {
        this.clickListener = clicks;
        this.context = context;
        this.artworks = new ArrayList<>();
        // A null id skips the repository query, so the adapter reports zero items and artistId
        // stays null.
        if (artistId != null) {
            this.artistId = artistId;
            artworks.addAll(ArtworkRepository.getInstance().getHalloweenArtworksByArtist(artistId));
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public HalloweenArtwork getArtwork(int position){
        return artworks.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder artworkHolder;
        View view;
        // Only the two values returned by getItemViewType are valid; any other type throws, so a
        // new layout needs a case here as well.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_haloween_details_left, parent, false);
                artworkHolder = new ArtworkViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_halloween_details_right, parent, false);
                artworkHolder = new ArtworkViewHolder(view);
                break;
            default:
                throw new IllegalStateException("HalloweenCollectionAdapter unknown view type "+viewType);
        }
        return artworkHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArtworkViewHolder) {
            ArtworkViewHolder artworkViewHolder = (ArtworkViewHolder) holder;
            HalloweenArtwork model = artworks.get(position);
            // Both branches set both buttons because holders are recycled; setting only one would
            // leave the other's visibility from a previous row.
            if (model.isLocked()){
                artworkViewHolder.downloadButton.setVisibility(View.GONE);
                artworkViewHolder.lockedButton.setVisibility(View.VISIBLE);
            }
            else {
                artworkViewHolder.downloadButton.setVisibility(View.VISIBLE);
                artworkViewHolder.lockedButton.setVisibility(View.GONE);
            }
            ImageLoader.loadInto(artworkViewHolder.artworkImage.getContext(), artworkViewHolder.artworkImage, model.getRectUrl(), Priority.NORMAL);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions use type 1 (left layout) and odd ones type 2 (right): position 0 gives 1,
        // 1 gives 2, 2 gives 1.
        return (position % 2 == 0? 1: 2);
    }

    @Override
    public int getItemCount() {
        return artworks.size();
    }

    private class ArtworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ConstraintImageView artworkImage;
        AppCompatButton downloadButton;
        AppCompatButton lockedButton;
        ArtworkViewHolder(View itemView){
            super(itemView);
            artworkImage = itemView.findViewById(R.id.halloween_details_artwork_iv);
            downloadButton = itemView.findViewById(R.id.halloween_details_download_btn);
            lockedButton = itemView.findViewById(R.id.halloween_details_locked_btn);
            downloadButton.setOnClickListener(this);
            lockedButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time so it stays current after items shift, and the
            // clicked button is passed on so the listener can branch on its id.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
