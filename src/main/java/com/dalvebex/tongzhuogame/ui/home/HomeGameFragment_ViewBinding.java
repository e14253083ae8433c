/*
 * Binds HomeGameFragment's view fields to views found in an inflated layout and wires the avatar's
 * click to onAvatarClick; unbind later clears all of it. The constructor runs on the UI thread
 * with the layout root as source, and unbind may run only once per binding.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.tongzhuogame.R;

public class HomeGameFragment_ViewBinding implements Unbinder {
    private HomeGameFragment target;
    private View viewAvatar;

    @UiThread
    public HomeGameFragment_ViewBinding(final HomeGameFragment target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing from source or, for the typed ones, if
        // the view has another class; the quoted text names the field in that error.
        target.mGameViewContainer = Utils.findRequiredViewAsType(source, R.id.mGameViewContainer, "field 'mGameViewContainer'", FrameLayout.class);
        target.mBadge = Utils.findRequiredView(source, R.id.mBadge, "field 'mBadge'");
        target.mSysHint = Utils.findRequiredViewAsType(source, R.id.mSysHint, "field 'mSysHint'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.mAvatar, "field 'mAvatar' and method 'onAvatarClick'");
        target.mAvatar = Utils.castView(view, R.id.mAvatar, "field 'mAvatar'", SimpleDraweeView.class);
        // The avatar view is kept separately so unbind can still remove its listener after the
        // fragment's field has been nulled.
        viewAvatar = view;
        // The debouncing listener drops taps that arrive while an earlier tap is still pending, so
        // a quick double tap does not run onAvatarClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        target.mStreetTools = Utils.findRequiredView(source, R.id.mStreetTools, "field 'mStreetTools'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeGameFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mGameViewContainer = null;
        target.mBadge = null;
        target.mSysHint = null;
        target.mTitleBar = null;
        target.mAvatar = null;
        target.mStreetTools = null;
        // Removing the listener drops the view's hold on the anonymous listener, which captures
        // the fragment.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
    }
}
