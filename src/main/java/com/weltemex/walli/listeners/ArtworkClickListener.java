/*
 * Receives a tap on a grid item with its adapter position, and rating changes.
 */
package com.weltemex.walli.listeners;

import android.view.View;

public interface ArtworkClickListener {
    void onItemClick(View view, int position);

    void onRatingChanged(float rating);
}
