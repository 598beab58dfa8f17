/*
 * Routes clicks on ChristmasSuccessDownload's close and gallery buttons to onCloseClick and
 * onGalleryClick. ButterKnife.bind builds this object and returns it as the Unbinder. Neither view
 * becomes a field of the dialog, so the binding keeps them only to remove their listeners in
 * unbind. Both ids are required in the layout.
 */
package com.weltemex.walli.mvp.christmas.christmas_dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

public class ChristmasSuccessDownload_ViewBinding implements Unbinder {
  private ChristmasSuccessDownload target;

  private View closeButtonView;
  private View galleryButtonView;

  public ChristmasSuccessDownload_ViewBinding(final ChristmasSuccessDownload target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_christmas_gallery, "method 'onGalleryClick'");
    galleryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    galleryButtonView.setOnClickListener(null);
    galleryButtonView = null;
  }
}
