/*
 * Assigns ProgressLoadingActivity's four view fields from the views with matching ids in the
 * source view, failing if any view is missing or of another type. unbind sets all four to null;
 * the null check on mRelativeContainer in the animation callback covers that case. A second unbind
 * throws IllegalStateException.
 */
package com.weltemex.walli.mvp.download_dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.DotedTextViewIndeterminateProgress;

public class ProgressLoadingActivity_ViewBinding implements Unbinder {
    private ProgressLoadingActivity target;

    @UiThread
    public ProgressLoadingActivity_ViewBinding(ProgressLoadingActivity target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.dd_animation, "field 'mImageView'", ImageView.class);
        target.mTvProgressStatus = Utils.findRequiredViewAsType(source, R.id.dd_tv_progress, "field 'mTvProgressStatus'", DotedTextViewIndeterminateProgress.class);
        target.mAnimationImage = Utils.findRequiredViewAsType(source, R.id.iv_circular_reveal, "field 'mAnimationImage'", ImageView.class);
        target.mRelativeContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRelativeContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ProgressLoadingActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTvProgressStatus = null;
        target.mAnimationImage = null;
        target.mRelativeContainer = null;
    }
}
