/*
 * Binds the five annotated view fields of HalloweenCollectionsActivity to views found in a source
 * view, and clears them again on unbind.
 */
package com.weltemex.walli.mvp.halloween.halloween_collection;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.ConstraintImageView;

public class HalloweenCollectionsActivity_ViewBinding implements Unbinder {
    private HalloweenCollectionsActivity target;

    /**
     * Keeps target so unbind can clear the same activity's fields.
     */
    public HalloweenCollectionsActivity_ViewBinding(HalloweenCollectionsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested type, naming
        // the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvCollectionsArtworks, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_halloween_wallpaper_collection, "field 'mToolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_wallpaper_preview, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapse = Utils.findRequiredViewAsType(source, R.id.collapse_wallpaper_preview, "field 'mCollapse'", CollapsingToolbarLayout.class);
        target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.halloween_banner_iv, "field 'mHeaderImageView'", ConstraintImageView.class);
    }

    @Override
    public void unbind() {
        HalloweenCollectionsActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.mRecyclerView = null;
        target.mToolbar = null;
        target.mAppBarLayout = null;
        target.mCollapse = null;
        target.mHeaderImageView = null;
    }
}
