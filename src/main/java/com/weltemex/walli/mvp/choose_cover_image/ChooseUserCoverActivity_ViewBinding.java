/*
 * Assigns ChooseUserCoverActivity's tab layout, pager and toolbar fields from views looked up by
 * id in the given root. Each lookup names its field in the error if the view is missing or of the
 * wrong type. unbind nulls these fields once, and a second call throws IllegalStateException
 * because target has already been cleared.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ChooseUserCoverActivity_ViewBinding implements Unbinder {
  private ChooseUserCoverActivity target;

  public ChooseUserCoverActivity_ViewBinding(ChooseUserCoverActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_chose_photo, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_chose_photo, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_choose_user_cover, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChooseUserCoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
  }
}
