/*
 * Binds a DialogNotifyFragment to its inflated layout with ButterKnife helpers. The constructor
 * looks up two display views and wires the left and right buttons to the fragment's onLeftClick
 * and onRightClick. unbind undoes all of it. The button views are kept in this object so their
 * listeners can be removed later.
 */
package com.dalvebex.tongzhuogame.ui.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

public class DialogNotifyFragment_ViewBinding implements Unbinder {
  private DialogNotifyFragment target;

  private View viewLeft;

  private View viewRight;

  @UiThread
  public DialogNotifyFragment_ViewBinding(final DialogNotifyFragment target, View source) {
    this.target = target;

    // mContentTV is bound to the view with id mTitleTv. findRequiredViewAsType throws if that id
    // is missing from source or the view is not a TextView.
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mContentTV'", TextView.class);
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.mGameIcon, "field 'mGameIcon'", ImageView.class);
    viewLeft = Utils.findRequiredView(source, R.id.mLeftBtn, "method 'onLeftClick'");
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a fast
    // double tap calls onLeftClick once.
    viewLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    viewRight = Utils.findRequiredView(source, R.id.mRightBtn, "method 'onRightClick'");
    viewRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogNotifyFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTV = null;
    target.mGameIcon = null;

    // Removing the listeners lets the buttons drop the anonymous classes that hold the fragment.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
