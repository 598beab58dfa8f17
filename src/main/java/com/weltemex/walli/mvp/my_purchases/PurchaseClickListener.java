/*
 * The callback through which the purchases list reports the tapped collection.
 */
package com.weltemex.walli.mvp.my_purchases;

import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;

public interface PurchaseClickListener {
    void onPurchaseClicked(ChristmasArtwork artwork);
}
