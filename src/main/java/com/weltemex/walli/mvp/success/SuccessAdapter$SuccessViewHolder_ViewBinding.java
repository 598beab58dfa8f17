/*
 * Fills nine view fields of the success screen holder, from the toolbar, animation container and
 * images to the premium layout and button, by looking each one up by id and type in the item view.
 * No listeners are set here, so unbind only has fields to clear.
 */
package com.weltemex.walli.mvp.success;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class SuccessAdapter$SuccessViewHolder_ViewBinding implements Unbinder {
  private SuccessAdapter.SuccessViewHolder target;

  public SuccessAdapter$SuccessViewHolder_ViewBinding(SuccessAdapter.SuccessViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the named class,
    // so a layout without premium_button, for example, fails here rather than later on first use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_success, "field 'mToolbar'", Toolbar.class);
    target.mAnimContainer = Utils.findRequiredViewAsType(source, R.id.congrats_ll_container, "field 'mAnimContainer'", LinearLayout.class);
    target.mAnimImageView = Utils.findRequiredViewAsType(source, R.id.congrats_iv_circular_reveal, "field 'mAnimImageView'", ImageView.class);
    target.mSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mSuccessTitle'", AppCompatTextView.class);
    target.mSuccessParagraph = Utils.findRequiredViewAsType(source, R.id.tv_success_paragraph, "field 'mSuccessParagraph'", AppCompatTextView.class);
    target.mIvHands = Utils.findRequiredViewAsType(source, R.id.dd_iv_hands, "field 'mIvHands'", ImageView.class);
    target.mIvFlyingPaper = Utils.findRequiredViewAsType(source, R.id.dd_iv_flying_paper, "field 'mIvFlyingPaper'", ImageView.class);
    target.layoutPremium = Utils.findRequiredViewAsType(source, R.id.layout_premium, "field 'layoutPremium'", LinearLayout.class);
    target.premiumButton = Utils.findRequiredViewAsType(source, R.id.premium_button, "field 'premiumButton'", Button.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so a second unbind finds null and throws
    // instead of clearing twice.
    SuccessAdapter.SuccessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAnimContainer = null;
    target.mAnimImageView = null;
    target.mSuccessTitle = null;
    target.mSuccessParagraph = null;
    target.mIvHands = null;
    target.mIvFlyingPaper = null;
    target.layoutPremium = null;
    target.premiumButton = null;
  }
}
