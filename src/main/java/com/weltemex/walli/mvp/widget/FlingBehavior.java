/*
 * An AppBarLayout behavior that adjusts nested flings before passing them to the standard
 * behavior. onNestedPreScroll records whether the latest pre-scroll moved down, meaning dy was
 * positive. onNestedFling flips the fling's vertical velocity to match that direction. For upward
 * flings it then decides whether the fling counts as consumed: from a RecyclerView only when its
 * first child sits beyond adapter position 3, and never from a NestedScrollView.
 */
package com.weltemex.walli.mvp.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {

    private boolean scrollingDown;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
                                           AppBarLayout child, View target,
                                           float velocityX, float velocityY, boolean consumed) {
        // Example: a fling with velocityY 500 after a pre-scroll with dy -12 becomes -500, so the
        // fling direction follows the last scroll rather than the reported velocity.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY = velocityY * -1;
        }
        if (velocityY < 0 && target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            View firstChild = recyclerView.getChildAt(0);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // A first child at adapter position 5 gives consumed true; positions 0 to 3 give
            // false.
            consumed = childAdapterPosition > 3;
        } else if (velocityY < 0 && target instanceof NestedScrollView) {
            consumed = false;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                            AppBarLayout child, View target,
                                            int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Stored after the superclass call; a zero dy counts as not scrolling down.
        scrollingDown = dy > 0;
    }
}
