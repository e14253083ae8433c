/*
 * Binds a VoiceWeatViewHolder's fields to views found inside a source view, and clears them again.
 * The constructor fills every field at once; unbind nulls them and may run only once per binding.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;
import com.dalvebex.tongzhuogame.utils.widget.PulsatorLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public class VoiceWeatViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; set to null by unbind, which marks the binding as cleared.
   */
  private VoiceWeatViewHolder target;


  @UiThread
  public VoiceWeatViewHolder_ViewBinding(final VoiceWeatViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, with the quoted field name in the
    // message, so a layout without any of these views fails here.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", LinearLayout.class);
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.mBottomContainer, "field 'mBottomContainer'", LinearLayout.class);
    // mLiveContainer is kept as a plain View, so it is found without a type cast.
    target.mLiveContainer = Utils.findRequiredView(source, R.id.mLiveContainer, "field 'mLiveContainer'");
    target.mPendantView = Utils.findRequiredViewAsType(source, R.id.mPendantView, "field 'mPendantView'", PendantView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.mShimmer, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mPulsatorLayout = Utils.findRequiredViewAsType(source, R.id.mPulsatorLayout, "field 'mPulsatorLayout'", PulsatorLayout.class);
    target.mLiveScore = Utils.findRequiredViewAsType(source, R.id.mLiveScore, "field 'mLiveScore'", TextView.class);
    target.mPropView = Utils.findRequiredViewAsType(source, R.id.mPropView, "field 'mPropView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceWeatViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping these views after unbind.
    target.mContainer = null;
    target.mBottomContainer = null;
    target.mLiveContainer = null;
    target.mPendantView = null;
    target.mUserName = null;
    target.mShimmerFrameLayout = null;
    target.mPulsatorLayout = null;
    target.mLiveScore = null;
    target.mPropView = null;
  }
}
