/*
 * Binds SilentSignInActivity's layout. The constructor fills the five view fields and routes
 * clicks on the report link to reportProblem and on the retry view to retryConnection. It keeps
 * those two views so unbind can detach their listeners. unbind clears every field and throws if
 * called a second time.
 */
package com.weltemex.walli.mvp.signin;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class SilentSignInActivity_ViewBinding implements Unbinder {
  private SilentSignInActivity target;

  private View view2131886502;

  private View view2131886501;

  /**
   * A missing id makes findRequiredView throw. The retry view is looked up only to attach its
   * click listener, so the activity has no field for it.
   */
  public SilentSignInActivity_ViewBinding(final SilentSignInActivity target, View source) {
    this.target = target;

    View view;
    target.issueDetails = Utils.findRequiredViewAsType(source, R.id.issueDetails, "field 'issueDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reportProblemLink, "field 'reportProblemLink' and method 'reportProblem'");
    target.reportProblemLink = Utils.castView(view, R.id.reportProblemLink, "field 'reportProblemLink'", TextView.class);
    view2131886502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportProblem(p0);
      }
    });
    target.spinnerHolder = Utils.findRequiredView(source, R.id.spinnerHolder, "field 'spinnerHolder'");
    target.errorHolder = Utils.findRequiredView(source, R.id.errorHolder, "field 'errorHolder'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.retryConnection, "method 'retryConnection'");
    view2131886501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryConnection(p0);
      }
    });
  }

  /**
   * Setting the fields to null here is why the failure callback in SilentSignInActivity checks its
   * views for null.
   */
  @Override
  public void unbind() {
    SilentSignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.issueDetails = null;
    target.reportProblemLink = null;
    target.spinnerHolder = null;
    target.errorHolder = null;
    target.progressBar = null;

    view2131886502.setOnClickListener(null);
    view2131886502 = null;
    view2131886501.setOnClickListener(null);
    view2131886501 = null;
  }
}
