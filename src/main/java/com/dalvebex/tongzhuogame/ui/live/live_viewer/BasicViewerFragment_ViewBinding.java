/*
 * Binds taps on R.id.mGiftIv in a BasicViewerFragment to onGiftClick through a debouncing
 * listener, and keeps that view so unbind can remove the listener.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

public class BasicViewerFragment_ViewBinding implements Unbinder {
  private BasicViewerFragment target;

  private View view2131362566;

  @UiThread
  public BasicViewerFragment_ViewBinding(final BasicViewerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mGiftIv, "method 'onGiftClick'");
    view2131362566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362566.setOnClickListener(null);
    view2131362566 = null;
  }
}
