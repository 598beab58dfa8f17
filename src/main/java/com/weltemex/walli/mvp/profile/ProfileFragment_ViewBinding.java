/*
 * Binds ProfileFragment's toolbar and app bar from the inflated view and clears them on unbind.
 * Each lookup fails at once if the id is missing or the view has the wrong type.
 */
package com.weltemex.walli.mvp.profile;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_profile, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar_profile_fragment, "field 'mAppBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAppBar = null;
  }
}
