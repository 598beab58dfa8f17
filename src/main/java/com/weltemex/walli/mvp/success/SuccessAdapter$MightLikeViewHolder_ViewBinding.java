/*
 * Binds a holder's four image views, found by id in the corner order top-left, top-right,
 * bottom-left, bottom-right, to its mImageViewsMightLike list and routes a click on any of them to
 * target.onClick. The views are kept in clickViews so unbind can detach the listeners it set;
 * unbind may run only once, since a second call throws.
 */
package com.weltemex.walli.mvp.success;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class SuccessAdapter$MightLikeViewHolder_ViewBinding implements Unbinder {
  private SuccessAdapter.MightLikeViewHolder target;

  private View[] clickViews;

  public SuccessAdapter$MightLikeViewHolder_ViewBinding(final SuccessAdapter.MightLikeViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredView throws if an id is missing from source, so all four must be in the
    // holder's layout; the array order fixes the list indices.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.ivTopLeft, "field 'mImageViewsMightLike' and method 'onClick'"),
        Utils.findRequiredView(source, R.id.ivTopRight, "field 'mImageViewsMightLike' and method 'onClick'"),
        Utils.findRequiredView(source, R.id.ivBottomLeft, "field 'mImageViewsMightLike' and method 'onClick'"),
        Utils.findRequiredView(source, R.id.ivBottomRight, "field 'mImageViewsMightLike' and method 'onClick'")};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.mImageViewsMightLike = Utils.listOf(
        (ImageView) clickViews[0], (ImageView) clickViews[1], (ImageView) clickViews[2], (ImageView) clickViews[3]);
  }

  @Override
  public void unbind() {
    SuccessAdapter.MightLikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewsMightLike = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
