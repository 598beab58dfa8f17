package com.weltemex.walli.mvp.christmas.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Class to show margin between the items in the grid of {@link android.support.v7.widget.RecyclerView}
 * with {@link android.support.v7.widget.GridLayoutManager} by providing offsets
 * for either of grid positions of the {@link android.support.v7.widget.RecyclerView Recycler View}.
 * Use {@link android.support.v7.widget.RecyclerView RecyclerView#addItemDecoration(ItemDecoration, int)}
 * to add the item decoration to your {@link android.support.v7.widget.RecyclerView RecyclerView}.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing,
                                 boolean includeEdge)
    {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * Called when grid item is to be decorated with offsets that
     * represents space around the item.
     * According to the given value for {@link #includeEdge}'s value
     * the spacing will be added.
     *
     * @param outRect offsets that represents spacing around the item.
     * @param view provided by recycler view which is being offsets.
     * @param parent recycler view.
     * @param state provided by recycler view.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state)
    {
        int position = parent.getChildAdapterPosition(view);
        // item position
        int column = position % spanCount; // item column

        if (includeEdge)
        {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets top spacing; every row gets bottom spacing, so vertical gaps
            // stay one spacing wide.
            if (position < spanCount)
            { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else
        {
            // Without edges, the same example gives column 0 left 0 and right 8, and column 1 left
            // 8 and right 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row but the first gets top spacing, which leaves the outer edges bare.
            if (position >= spanCount)
            {
                outRect.top = spacing; // item top
            }
        }
    }
}
