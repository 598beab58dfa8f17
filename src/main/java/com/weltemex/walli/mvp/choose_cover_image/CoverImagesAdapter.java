/*
 * RecyclerView adapter that first lists albums and, after showAlbumImages, lists the photos of one
 * album. Rows alternate between left and right layouts by position parity, and each row loads its
 * picture with Glide at a fixed 200dp square. albums keeps every album added so showAlbumImages
 * can look one up by position, while items holds what is displayed. Taps go to the
 * ArtworkClickListener with the row position, and getItem or getFile let the caller resolve that
 * position.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.weltemex.walli.R;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.items.MediaItem;
import com.weltemex.walli.models.Album;
import com.weltemex.walli.models.Photo;
import com.weltemex.walli.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class CoverImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int viewTypeRight = 1;
    private final int viewTypeLeft = 2;

    private ArrayList<MediaItem> items;
    private Context context;
    private ArtworkClickListener listener;
    private ArrayList<Album> albums;
    private Boolean showingAlbumImages = true;

    /**
     * items is kept by reference, not copied, so addAlbums also appends to the caller's list until
     * showAlbumImages swaps in a new one.
     */
    public CoverImagesAdapter(Context context, ArrayList<MediaItem> items, ArtworkClickListener delegate) {
        this.context = context;
        this.listener = delegate;
        this.items = items;
        albums = new ArrayList<>();
        showingAlbumImages = true;
    }

    public MediaItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {

        int viewType;
        // Odd positions use the right layout and even ones the left: 0 is left, 1 is right, 2 is
        // left.
        if (position % 2 == 1) {
            viewType = viewTypeRight;
        } else {
            viewType = viewTypeLeft;
        }
        return viewType;
    }

    /**
     * Albums go both to albums, for later lookup, and to the displayed items. showAlbumImages
     * indexes albums, so a tapped position maps to the right album only while items holds the same
     * albums in the same order.
     */
    public void addAlbums(ArrayList<Album> newAlbums) {
        albums.addAll(newAlbums);
        items.addAll(newAlbums);
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index into albums; an out-of-range value throws
     * IndexOutOfBoundsException.
     */
    void showAlbumImages(int position) {
        showingAlbumImages = false;
        items = new ArrayList<>();
        items.clear();
        items.addAll(albums.get(position).getImages());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        GalleryViewHolder holder;

        // Any view type other than right, including left, inflates the left layout.
        switch (viewType) {
            case viewTypeRight:
                View viewRight = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_gallery_album_right, parent, false);
                holder = new GalleryViewHolder(viewRight);
                break;

            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_gallery_album_left, parent, false);
                holder = new GalleryViewHolder(v);
                break;
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof GalleryViewHolder) {
            GalleryViewHolder artworkViewHolder = (GalleryViewHolder) holder;

            // Both Glide requests use this size, so images are decoded at about 200dp square
            // rather than at full resolution.
            int overrideSize = (int) AppUtils.dpToPx(200.0F, context);

            // An album row shows its name and display image. A photo row hides the label, which
            // matters because holders are reused after the list switches from albums to photos.
            if (items.get(position) instanceof Album) {
                Album album = (Album) items.get(position);

                artworkViewHolder.mAlbumText.setVisibility(View.VISIBLE);
                artworkViewHolder.mAlbumText.setText(album.getAlbumName());

                RequestOptions myOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.dummy_wallpaper_gray)
                        .error(R.drawable.dummy_wallpaper_gray)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(overrideSize, overrideSize);

                RequestBuilder<Drawable> request =
                        Glide.with(context)
                                .load(album.getDisplayImage().getPhotoUri())
                                .apply(myOptions);

                request.into(artworkViewHolder.mAlbumImage);

            } else if (items.get(position) instanceof Photo) {
                Photo photo = (Photo) items.get(position);

                artworkViewHolder.mAlbumText.setVisibility(View.GONE);

                RequestOptions myOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.dummy_wallpaper_gray)
                        .error(R.drawable.dummy_wallpaper_gray)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(overrideSize, overrideSize);

                RequestBuilder<Drawable> request =
                        Glide.with(context)
                                .load(photo.getPhotoUri())
                                .apply(myOptions);

                request.into(artworkViewHolder.mAlbumImage);
            }
        }
    }

    /**
     * Valid only where items holds a Photo, such as after showAlbumImages; an Album at that
     * position throws ClassCastException. The file is built from the path part of the photo's URI.
     */
    public File getFile(int position) {
        return new File(((Photo) items.get(position)).getPhotoUri().getPath());
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Nothing in this class sets items to null, so the check only covers a null list passed to
        // the constructor.
        return items == null ? 0 : items.size();
    }

    /**
     * The whole row is the click target. Being an inner class lets the holder reach the adapter's
     * listener.
     */
    class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_album)
        ImageView mAlbumImage;

        @BindView(R.id.tv_album)
        AppCompatTextView mAlbumText;

        View root;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            root.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives where the row currently appears. With a null listener the
            // tap does nothing.
            if (listener != null)
                listener.onItemClick(v, getLayoutPosition());
        }
    }
}
