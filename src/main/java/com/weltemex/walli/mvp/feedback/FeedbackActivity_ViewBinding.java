/*
 * Binds the views of a FeedbackActivity's layout to its fields when constructed and clears those
 * fields in unbind, which may run only once. No click listeners are set here.
 */
package com.weltemex.walli.mvp.feedback;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private FeedbackActivity activity;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.activity = target;

    // Each lookup throws if the id is absent from source or the view has another class; the quoted
    // text names the field in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_feedback, "field 'mToolbar'", Toolbar.class);
    target.mExplanationText = Utils.findRequiredViewAsType(source, R.id.feedback_explanation_text, "field 'mExplanationText'", AppCompatTextView.class);
    target.mEtFeedbackMessage = Utils.findRequiredViewAsType(source, R.id.etFeedbackMessage, "field 'mEtFeedbackMessage'", AppCompatEditText.class);
    target.mEtFeedbackEmail = Utils.findRequiredViewAsType(source, R.id.etFeedbackEmail, "field 'mEtFeedbackEmail'", AppCompatEditText.class);
    target.mSenderName = Utils.findRequiredViewAsType(source, R.id.etFeedbackName, "field 'mSenderName'", AppCompatEditText.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.feedback_container, "field 'mContainer'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.activity;
    // A second unbind fails here rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mToolbar = null;
    target.mExplanationText = null;
    target.mEtFeedbackMessage = null;
    target.mEtFeedbackEmail = null;
    target.mSenderName = null;
    target.mContainer = null;
    target.mProgressBar = null;
  }
}
