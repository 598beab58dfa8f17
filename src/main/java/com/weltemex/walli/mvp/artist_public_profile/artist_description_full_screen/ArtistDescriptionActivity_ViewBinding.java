/*
 * Binds the activity's toolbar and description views by id from the given root view, and fails at
 * once if either view is missing or has the wrong type. unbind clears both fields and the target,
 * so a second unbind call finds a null target and throws IllegalStateException.
 */
package com.weltemex.walli.mvp.artist_public_profile.artist_description_full_screen;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ArtistDescriptionActivity_ViewBinding implements Unbinder {
  private ArtistDescriptionActivity target;

  public ArtistDescriptionActivity_ViewBinding(ArtistDescriptionActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ArtistDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvDescription = null;
  }
}
