/*
 * Looks up the five views of FragmentProfileTab in its inflated layout and stores them in the
 * fragment's protected fields. unbind sets them all back to null and may run only once.
 */
package com.weltemex.walli.mvp.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

/**
 * Class responsible for binding {@link FragmentProfileTab}.
 *
 */
public class FragmentProfileTab_ViewBinding implements Unbinder {

    private FragmentProfileTab target;

    public FragmentProfileTab_ViewBinding(FragmentProfileTab target, View source) {
        this.target = target;
        // Each lookup throws when the layout lacks the id or the view has another type, so any
        // layout bound here must contain all five views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvArtistPublicProfile, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutArtworks,
                "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_text_view, "field 'mFirstTextView'",
                TextView.class);
        target.mSecondTextView = Utils.findRequiredViewAsType(source, R.id.second_text_view, "field 'mSecondTextView'",
                TextView.class);
        target.noImagesView = Utils.findRequiredViewAsType(source, R.id.no_images_view, "field 'noImagesView'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        FragmentProfileTab target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this the fragment's view fields are null; updateEmptyState checks mRecyclerView
        // for that case.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mFirstTextView = null;
        target.mSecondTextView = null;
        target.noImagesView = null;
    }
}
