/*
 * Connects GoldClubUsersActivity's annotated fields to the views in its layout and sends
 * submit-button clicks to submit. The constructor fills each field, throwing if a view is missing
 * or has the wrong type. unbind reverses this, clearing the fields and the click listener so the
 * activity no longer holds its views.
 */
package com.weltemex.walli.mvp.gold_club_users;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class GoldClubUsersActivity_ViewBinding implements Unbinder {
  private GoldClubUsersActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View submitButton;

  public GoldClubUsersActivity_ViewBinding(final GoldClubUsersActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_gold_users, "field 'mToolbar'", Toolbar.class);
    target.mThanksForFeedback = Utils.findRequiredViewAsType(source, R.id.tv_thanks_for_feedback, "field 'mThanksForFeedback'", AppCompatTextView.class);
    target.mGoldName = Utils.findRequiredViewAsType(source, R.id.etGoldName, "field 'mGoldName'", AppCompatEditText.class);
    target.mGoldEmail = Utils.findRequiredViewAsType(source, R.id.etGoldEmail, "field 'mGoldEmail'", AppCompatEditText.class);
    target.mBigParagraph = Utils.findRequiredViewAsType(source, R.id.tvBigParagraph, "field 'mBigParagraph'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    submitButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // normally triggers submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoldClubUsersActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mThanksForFeedback = null;
    target.mGoldName = null;
    target.mGoldEmail = null;
    target.mBigParagraph = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
