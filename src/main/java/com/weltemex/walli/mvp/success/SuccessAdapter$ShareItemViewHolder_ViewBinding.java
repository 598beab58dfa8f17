/*
 * Finds the share holder's image and text views by id and type, and makes the row with id
 * ll_share_item call target.onClick. That row has no field on the holder, so its view is kept in
 * shareItem only so unbind can remove the listener.
 */
package com.weltemex.walli.mvp.success;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class SuccessAdapter$ShareItemViewHolder_ViewBinding implements Unbinder {
  private SuccessAdapter.ShareItemViewHolder target;

  private View shareItem;

  public SuccessAdapter$ShareItemViewHolder_ViewBinding(final SuccessAdapter.ShareItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or not of the given class.
    target.mShareImage = Utils.findRequiredViewAsType(source, R.id.congrats_iv_share_image, "field 'mShareImage'", ImageView.class);
    target.mShareText = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mShareText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_item, "method 'onClick'");
    shareItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessAdapter.ShareItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareImage = null;
    target.mShareText = null;

    // After unbind the row no longer responds to clicks.
    shareItem.setOnClickListener(null);
    shareItem = null;
  }
}
