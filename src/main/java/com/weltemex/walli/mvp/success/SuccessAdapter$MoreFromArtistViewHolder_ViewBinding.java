/*
 * Binds the artist holder's four image views and its text view, routing a click on any of the five
 * to target.onClick, which must tell them apart by the view it receives. The first four array
 * slots become mImageViewsMore in corner order, and slot 4 becomes mTvMoreFromArtist. unbind
 * clears both fields and detaches every listener, and calling it twice throws.
 */
package com.weltemex.walli.mvp.success;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class SuccessAdapter$MoreFromArtistViewHolder_ViewBinding implements Unbinder {
  private SuccessAdapter.MoreFromArtistViewHolder target;

  private View[] clickViews;

  public SuccessAdapter$MoreFromArtistViewHolder_ViewBinding(final SuccessAdapter.MoreFromArtistViewHolder target,
      View source) {
    this.target = target;

    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.ivMoreTopLeft, "field 'mImageViewsMore' and method 'onClick'"),
        Utils.findRequiredView(source, R.id.ivMoreTopRight, "field 'mImageViewsMore' and method 'onClick'"),
        Utils.findRequiredView(source, R.id.ivMoreBottomLeft, "field 'mImageViewsMore' and method 'onClick'"),
        Utils.findRequiredView(source, R.id.ivMoreBottomRight, "field 'mImageViewsMore' and method 'onClick'"),
        Utils.findRequiredView(source, R.id.tvCongratsMoreFrom, "field 'mTvMoreFromArtist' and method 'onClick'")};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.mImageViewsMore = Utils.listOf(
        (ImageView) clickViews[0], (ImageView) clickViews[1], (ImageView) clickViews[2], (ImageView) clickViews[3]);
    // castView checks that slot 4 is an AppCompatTextView and throws otherwise, while a
    // non-ImageView in slots 0 to 3 would fail the casts above with a ClassCastException.
    target.mTvMoreFromArtist = Utils.castView(clickViews[4], R.id.tvCongratsMoreFrom, "field 'mTvMoreFromArtist'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SuccessAdapter.MoreFromArtistViewHolder target = this.target;
    // Reading and clearing target first means a second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewsMore = null;
    target.mTvMoreFromArtist = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
