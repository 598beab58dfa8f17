/*
 * Works in two passes that must agree: getItemOffsets reserves the divider's intrinsic height
 * under each row, and onDraw paints the drawable into that space. Both apply the same last-row
 * test. The divider spans the list's width inside its left and right padding.
 */
package com.weltemex.walli.mvp.base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the divider drawable below each row of a vertical list; below the last row only when
 * dividerAfterLast is set.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean dividerAfterLast;

    public ItemDividerDecoration(Drawable divider, boolean dividerAfterLast) {
        this.divider = divider;
        this.dividerAfterLast = dividerAfterLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items, positions 0 to 3 pass the test (below 4), so only position 4 gets no
        // bottom gap unless dividerAfterLast is set.
        if (dividerAfterLast || parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Same condition as in getItemOffsets, negated, so no divider is painted where no room
            // was reserved.
            if (!dividerAfterLast && parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The divider starts at the child's bottom edge and fills exactly the gap added by the
            // bottom offset.
            int top = child.getBottom();
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                    top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
