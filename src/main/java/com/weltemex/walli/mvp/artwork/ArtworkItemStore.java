/*
 * Keeps an ordered set of artwork items for a list. itemIds holds the display order and itemsById
 * maps each id, taken from getViewTypeId, to its item, so the two must be changed together.
 * Positions used by getItem, insertItem and indexOf are positions in itemIds. Like updates change
 * the stored Artwork objects in place and return their position so a caller can refresh that row;
 * updateLikedStatuses also writes each status through ArtworkRepository.
 */
package com.weltemex.walli.mvp.artwork;

import android.support.v4.util.ArrayMap;

import com.weltemex.walli.items.ArtworkItem;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkLikedStatus;

import java.util.ArrayList;

public class ArtworkItemStore {

    /**
     * Id lookup only; the map's own index order is unrelated to display order.
     */
    private ArrayMap<Long, ArtworkItem> itemsById = new ArrayMap<>(20);
    private ArrayList<Long> itemIds = new ArrayList<>(20);

    public int indexOf(ArtworkItem item) {
        // A null item yields 0, and an item whose id is not stored yields -1.
        return item != null ? itemIds.indexOf(item.getViewTypeId()) : 0;
    }

    public int getItemCount() {
        return itemIds.size();
    }

    public ArtworkItem getItem(int position) {
        ArtworkItem item = null;
        // A position at or past the end returns null instead of throwing.
        if(itemIds.size() > position) {
            long id = itemIds.get(position);
            item = itemsById.get(id);
        }
        return item;
    }

    public boolean isEmpty() {
        return itemsById.isEmpty();
    }

    public void insertItem(ArtworkItem item, int position) {
        // Unlike addItem there is no duplicate check, so inserting a stored id gives it a second
        // position while the map keeps one entry.
        itemIds.add(position, item.getViewTypeId());
        itemsById.put(item.getViewTypeId(), item);
    }

    public void addArtworks(ArrayList<Artwork> artworks) {
        if (artworks != null) {
            for (int n = 0, total = artworks.size(); n < total; n++) {
                    // addItem skips ids already present, so reloading overlapping pages does not
                    // duplicate rows.
                    addItem(artworks.get(n));
            }
        }
    }

    public int removeItem(long id) {
        // The index is read from the map before removal; it is the key's slot in itemsById, or
        // negative when the id is absent.
        int index = itemsById.indexOfKey(id);
        itemIds.remove(Long.valueOf(id));
        itemsById.remove(Long.valueOf(id));
        return index;
    }

    public int addItem(ArtworkItem item) {
        // Returns the new last position, e.g. 3 when three items were stored, or -1 when the id
        // already exists.
        int index = -1;
        boolean isExist = false;
        try {
            isExist = itemsById.containsKey(item.getViewTypeId());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (!isExist) {
            itemIds.add(item.getViewTypeId());
            itemsById.put(item.getViewTypeId(), item);
            index = itemIds.size() - 1;
        }
        return index;
    }

    /**
     * Sets the liked flag and moves the count by one, e.g. 10 becomes 11 on like or 9 on unlike.
     * The id must be stored, as the item is dereferenced without a check. Returns its row
     * position.
     */
    public int updateLikeStatus(long artworkId, boolean like) {
        Artwork item = (Artwork)itemsById.get(artworkId);
        if (like) {
            item.setIsLiked(true);
            item.setLikesCount(item.getLikesCount() + 1);
        } else {
            item.setIsLiked(false);
            item.setLikesCount(item.getLikesCount() - 1);
        }
        itemsById.put(artworkId, item);
        return itemIds.indexOf(artworkId);
    }

    public void updateArtwork(Artwork artwork) {
        // Copies the liked flag and count from a fresh Artwork onto the stored instance, so the
        // row keeps its position.
        Artwork item = (Artwork)itemsById.get(artwork.getId());
        item.setIsLiked(artwork.getLiked());
        item.setLikesCount(artwork.getLikesCount());
        itemsById.put(item.getId(), item);
    }

    public void updateLikedStatuses(ArrayList<ArtworkLikedStatus> artworksLikedStatus) {
        if (artworksLikedStatus != null) {
            for (int n = 0, total = artworksLikedStatus.size(); n < total; n++) {
                ArtworkLikedStatus status = artworksLikedStatus.get(n);
                // Each status is persisted before being applied in memory; statuses for artworks
                // not in the store are still saved.
                saveLikeStatus(Long.valueOf(status.getId()), status.getLiked());
                setItemLiked(status.getId(), status.getLiked());
            }
        }
    }

    private void setItemLiked(long artworkId, boolean liked) {
        Artwork item = (Artwork)itemsById.get(artworkId);
        if (item != null) {
            item.setIsLiked(liked);
            itemsById.put(artworkId, item);
        }
    }

    private void saveLikeStatus(Long likeState, boolean liked) {
        ArtworkRepository.getInstance().setLiked(likeState, liked);

    }

    public void clear() {
        itemsById.clear();
        itemIds.clear();
    }

    public boolean containsItem(long artworkId) {
        return itemsById.containsKey(artworkId);
    }
}
