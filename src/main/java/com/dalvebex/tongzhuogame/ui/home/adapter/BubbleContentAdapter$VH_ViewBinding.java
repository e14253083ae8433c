/*
 * Binds a bubble-content row holder's three views to its fields by looking each one up by id under
 * the row's root view, and clears those fields again in unbind. The constructor fills the fields
 * and keeps the holder as its target. unbind then nulls the target first, so it works once only.
 */
package com.dalvebex.tongzhuogame.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.dalvebex.tongzhuogame.R;

public class BubbleContentAdapter$VH_ViewBinding implements Unbinder {

  private BubbleContentAdapter.VH target;

  @UiThread
  public BubbleContentAdapter$VH_ViewBinding(BubbleContentAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // item_bubble_content must contain all three views with these types.
    target.mImageLable = Utils.findRequiredViewAsType(source, R.id.mImageLable, "field 'mImageLable'", SimpleDraweeView.class);
    target.mTvLable = Utils.findRequiredViewAsType(source, R.id.mTvLable, "field 'mTvLable'", TextView.class);
    target.mViewReasons = Utils.findRequiredViewAsType(source, R.id.mViewReasons, "field 'mViewReasons'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleContentAdapter.VH target = this.target;
    // A second unbind finds the target already null and fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageLable = null;
    target.mTvLable = null;
    target.mViewReasons = null;
  }
}
