/*
 * Shows a RecyclerView list of purchased Christmas artworks, one row per artwork with its image
 * and a formatted title. Binding and click handling both read the list passed to the constructor
 * directly. Changes to that list therefore need an adapter notify call to keep the rows in step.
 * Row taps are reported to the listener along with the artwork at the tapped position.
 */
package com.weltemex.walli.mvp.my_purchases;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;

import java.util.List;

public class PurchasesAdapter extends RecyclerView.Adapter<PurchasesAdapter.PurchaseViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ChristmasArtwork> artworks;
    private PurchaseClickListener listener;

    public PurchasesAdapter(Context context, List<ChristmasArtwork> artworks, PurchaseClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.artworks = artworks;
        this.listener = listener;
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = inflater.inflate(R.layout.rv_my_purchase, parent, false);
        return new PurchaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        ChristmasArtwork artwork = artworks.get(position);
        ImageLoader.loadInto(context, holder.image, artwork.getImageUrl(), Priority.HIGH);
        // The artwork title is substituted into the my_purchase_title format string rather than
        // shown raw.
        holder.title.setText(context.getString(R.string.my_purchase_title, artwork.getTitle()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives.
        return artworks != null ? artworks.size() : 0;
    }

    class PurchaseViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        AppCompatTextView title;

        PurchaseViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.collection_image);
            title = (AppCompatTextView) itemView.findViewById(R.id.collection_title);

            // The listener is set once per holder and reads the holder's adapter position only at
            // tap time, so a recycled holder reports the artwork it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPurchaseClicked(artworks.get(getAdapterPosition()));
                    }
                }
            });
        }

    }

}
