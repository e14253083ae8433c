/*
 * ButterKnife binding for BottomBarHolder: the constructor looks up the bar and the pager by id
 * and casts them, failing with an exception that names the field if either view is missing or of
 * another type. unbind nulls both fields and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.bottombar.CenterFloatingBottomBar;
import com.dalvebex.tongzhuogame.utils.widget.NoScrollViewPager;

public class BottomBarHolder_ViewBinding implements Unbinder {

  private BottomBarHolder target;

  @UiThread
  public BottomBarHolder_ViewBinding(BottomBarHolder target, View source) {
    this.target = target;

    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.mBottomBar, "field 'mBottomBar'", CenterFloatingBottomBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mBottomBar = null;
    target.mViewPager = null;
  }
}
