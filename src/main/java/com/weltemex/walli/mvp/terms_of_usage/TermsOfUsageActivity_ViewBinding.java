/*
 * Binds the terms screen's toolbar and web view into the activity's fields when constructed, and
 * clears them in unbind; a second unbind throws IllegalStateException.
 */
package com.weltemex.walli.mvp.terms_of_usage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class TermsOfUsageActivity_ViewBinding implements Unbinder {
  private TermsOfUsageActivity target;

  public TermsOfUsageActivity_ViewBinding(TermsOfUsageActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout lacks this view or the view has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_terms_of_usage, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.termsWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsOfUsageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}
