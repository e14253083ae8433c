/*
 * ButterKnife binding for ScreenLiveWolfFragment. The constructor finds each required view in the
 * root and assigns it to the fragment's field, and unbind nulls them all again. Unlike the voice
 * binding, it installs no click listeners, so unbind has only fields to clear.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.common.views.refresh_header.RefreshLoadView;
import com.dalvebex.tongzhuogame.R;

public class ScreenLiveWolfFragment_ViewBinding implements Unbinder {
  private ScreenLiveWolfFragment target;

  @UiThread
  public ScreenLiveWolfFragment_ViewBinding(ScreenLiveWolfFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message; mLoadingView and mRedEnvelopView stay plain View and get no type check.
    target.mRefreshLoadView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshLoadView'", RefreshLoadView.class);
    target.mLoadingTxt = Utils.findRequiredViewAsType(source, R.id.mLoadingTxt, "field 'mLoadingTxt'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.mLoadingView, "field 'mLoadingView'");
    target.mRedEnvelopView = Utils.findRequiredView(source, R.id.mRedEnvelopesStub, "field 'mRedEnvelopView'");
    target.mRedenvelopTime = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field 'mRedenvelopTime'", TextView.class);
    target.mRedevnelopContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mRedevnelopContent'", TextView.class);
    target.mGameViewContainer = Utils.findRequiredViewAsType(source, R.id.mGameViewContainer, "field 'mGameViewContainer'", FrameLayout.class);
    target.mMaskView = Utils.findRequiredViewAsType(source, R.id.mMaskView, "field 'mMaskView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenLiveWolfFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop the views of a destroyed layout.
    target.mRefreshLoadView = null;
    target.mLoadingTxt = null;
    target.mLoadingView = null;
    target.mRedEnvelopView = null;
    target.mRedenvelopTime = null;
    target.mRedevnelopContent = null;
    target.mGameViewContainer = null;
    target.mMaskView = null;
  }
}
