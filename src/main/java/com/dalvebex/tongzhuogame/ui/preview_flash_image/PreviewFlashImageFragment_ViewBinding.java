/*
 * Binds the five views the preview fragment uses by their ids and clears them again on unbind.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.CircleProgressView;

public class PreviewFlashImageFragment_ViewBinding implements Unbinder {
  private PreviewFlashImageFragment target;

  @UiThread
  public PreviewFlashImageFragment_ViewBinding(PreviewFlashImageFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.mFlashImage = Utils.findRequiredViewAsType(source, R.id.mFlashImage, "field 'mFlashImage'", SimpleDraweeView.class);
    target.mGuide = Utils.findRequiredViewAsType(source, R.id.mGuide, "field 'mGuide'", LinearLayout.class);
    target.mCountDownFl = Utils.findRequiredViewAsType(source, R.id.mCountDownFl, "field 'mCountDownFl'", FrameLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", CircleProgressView.class);
    target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.mCountDownTv, "field 'mCountDownTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewFlashImageFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy.
    target.mFlashImage = null;
    target.mGuide = null;
    target.mCountDownFl = null;
    target.mProgress = null;
    target.mCountDownTv = null;
  }
}
