package com.weltemex.walli.mvp.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts 2dp around every grid cell, so neighbouring cells are 4dp apart.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = Math.round(2 * parent.getResources().getDisplayMetrics().density);
        outRect.set(half, half, half, half);
    }
}
