/*
 * Looks up the toolbar and web view of PrivacyPolicyActivity in the given view and stores them in
 * its fields; unbind clears them and can be called only once.
 */
package com.weltemex.walli.mvp.privacy_policy;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

/**
 * Class responsible for binding {@link PrivacyPolicyActivity}.
 *
 */
public class PrivacyPolicyActivity_ViewBinding implements Unbinder {

    private PrivacyPolicyActivity target;

    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field from the description string.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_privacy_policy, "field 'mToolbar'",
                Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.privacyWebView, "field 'mWebView'",
                WebView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mWebView = null;
    }
}
