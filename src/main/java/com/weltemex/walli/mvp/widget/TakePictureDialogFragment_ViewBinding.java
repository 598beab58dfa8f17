/*
 * Finds the gallery and camera buttons by id, each required to exist in source, and points both at
 * target.onClick, which has to tell them apart by the view passed in. viewGallery and viewCamera
 * are kept only so unbind can detach the listeners again.
 */
package com.weltemex.walli.mvp.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltemex.walli.R;

/**
 * Wires the gallery and camera buttons to onClick through listeners that drop rapid repeated taps.
 */
public class TakePictureDialogFragment_ViewBinding implements Unbinder {
  private TakePictureDialogFragment target;

  private View viewGallery;

  private View viewCamera;

  public TakePictureDialogFragment_ViewBinding(final TakePictureDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_open_gallery, "method 'onClick'");
    viewGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_camera, "method 'onClick'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: once unbind nulls it, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners captured the constructor's target, not the field, so nulling the field alone
    // would not stop clicks reaching onClick.
    viewGallery.setOnClickListener(null);
    viewGallery = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
  }
}
