/*
 * Feeds a RecyclerView with Christmas artworks copied once from the ArtworkRepository singleton
 * when the adapter is built. Each row shows the artist's avatar as a high-priority thumbnail, the
 * artwork image at low priority, and the artist name. Clicks on either the view button or the
 * artwork image reach the ArtworkInteractionListener with the row's adapter position, which the
 * listener can turn back into a model through getArtwork.
 */
package com.weltemex.walli.mvp.christmas.christmas_collection;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.listeners.ArtworkInteractionListener;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;
import com.weltemex.walli.mvp.widget.CircleImageView;
import com.weltemex.walli.mvp.widget.ConstraintImageView;

import java.util.ArrayList;

public class ChristmasArtworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private Context context;
    /**
     * Holds its own copy of the repository's list, so later changes to the repository are not
     * shown until a new adapter is built.
     */
    private ArrayList<ChristmasArtwork> artworks;
    private ArtworkInteractionListener clickListener;

    public ChristmasArtworkAdapter(ArtworkInteractionListener clicks, Context context)
    {
        this.clickListener = clicks;
        this.context = context;
        this.artworks = new ArrayList<>();
        artworks.addAll(ArtworkRepository.getInstance().getChristmasArtworkList());
    }

    public ChristmasArtwork getArtwork(int position)
    {
        // The position must be within 0 to getItemCount() - 1, otherwise the list throws
        // IndexOutOfBoundsException.
        return artworks.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View leftView;
        // attachToRoot is false because the RecyclerView attaches item views itself.
        leftView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_christmas_collection, parent, false);
        return new ArtworkViewHolder(leftView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof ArtworkViewHolder)
        {
            ArtworkViewHolder artworkViewHolder = (ArtworkViewHolder) holder;
            ChristmasArtwork model = artworks.get(position);
            // A null entry leaves whatever images and text the recycled holder showed before.
            if (model != null)
            {
                // HIGH priority lets the small avatar finish ahead of the larger artwork image
                // requested next with LOW priority.
                ImageLoader.loadThumbnail(
                        artworkViewHolder.artistAvatar.getContext(),
                        artworkViewHolder.artistAvatar,
                        model.getArtistAvatarUrl(),
                        Priority.HIGH);
                ImageLoader.loadInto(
                        artworkViewHolder.artworkImage.getContext(),
                        artworkViewHolder.artworkImage,
                        model.getImageUrl(),
                        Priority.LOW);

                artworkViewHolder.artistName.setText(model.getArtistName());
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return artworks.size();
    }

    /**
     * Non-static inner class so onClick can reach the adapter's clickListener.
     */
    private class ArtworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        ConstraintImageView artworkImage;
        CircleImageView artistAvatar;
        AppCompatTextView artistName;

        ArtworkViewHolder(View itemView)
        {
            super(itemView);
            artworkImage = (ConstraintImageView) itemView.findViewById(R.id.christmas_artwork_iv);
            artistAvatar = (CircleImageView) itemView.findViewById(R.id.christmas_artist_avatar);
            artistName = (AppCompatTextView) itemView.findViewById(R.id.artist_name_tv);

            // Both views share this listener; the clicked view is passed on so the receiver can
            // tell them apart.
            itemView.findViewById(R.id.view_btn).setOnClickListener(this);
            artworkImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while layout is changing,
            // and it is passed on unchanged.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
