/*
 * Extends LinearSnapHelper so that it never snaps: findSnapView returns null, leaving no target
 * view to settle on, while distance calculation keeps the parent's behaviour.
 */
package com.weltemex.walli.mvp.artwork;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ArtworkSnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return null;
    }
}
