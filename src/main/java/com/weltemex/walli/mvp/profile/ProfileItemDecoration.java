package com.weltemex.walli.mvp.profile;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the two-column grid of the my-artworks tab. The header at position 0 spans the full
 * width and gets no spacing.
 */
public class ProfileItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position <= 0) {
            return;
        }
        int spacing = Math.round(4 * view.getResources().getDisplayMetrics().density);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = 2 * spacing;
    }
}
