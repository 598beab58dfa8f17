/*
 * Fills a gallery row holder's image and label fields from views in the row's root, naming the
 * field if a required id is absent or of the wrong type. unbind clears both fields and throws if
 * the bindings were already cleared, so it must run at most once per holder.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class CoverImagesAdapter$GalleryViewHolder_ViewBinding implements Unbinder {
  private CoverImagesAdapter.GalleryViewHolder target;

  public CoverImagesAdapter$GalleryViewHolder_ViewBinding(CoverImagesAdapter.GalleryViewHolder target,
      View source) {
    this.target = target;

    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumText = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mAlbumText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CoverImagesAdapter.GalleryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumImage = null;
    target.mAlbumText = null;
  }
}
