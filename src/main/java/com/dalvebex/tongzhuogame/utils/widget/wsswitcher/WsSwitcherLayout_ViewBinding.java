/*
 * Binds the two view fields of a WsSwitcherLayout by resource id and clears them again. Lookup
 * throws if a view is missing or has the wrong type, and a second unbind throws because the first
 * one clears the target reference.
 */
package com.dalvebex.tongzhuogame.utils.widget.wsswitcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.MarqueeTextView;

public class WsSwitcherLayout_ViewBinding implements Unbinder {
  private WsSwitcherLayout target;

  @UiThread
  public WsSwitcherLayout_ViewBinding(WsSwitcherLayout target) {
    // The layout is its own view root, so it is passed as both target and source.
    this(target, target);
  }

  @UiThread
  public WsSwitcherLayout_ViewBinding(WsSwitcherLayout target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.mContentTv, "field 'mContentTv'", MarqueeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WsSwitcherLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mContentTv = null;
  }
}
