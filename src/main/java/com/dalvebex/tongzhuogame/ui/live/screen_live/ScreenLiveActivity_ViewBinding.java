/*
 * Looks up the activity's content container by id in the given root view and stores it in the
 * activity's mContentView field, then clears that field on unbind. Because unbind nulls its target
 * reference first, a second call throws instead of running again.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvebex.tongzhuogame.R;

public class ScreenLiveActivity_ViewBinding implements Unbinder {
  private ScreenLiveActivity target;


  @UiThread
  public ScreenLiveActivity_ViewBinding(final ScreenLiveActivity target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
  }
}
