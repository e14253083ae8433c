/*
 * Binds the online-user RecyclerView of OnlineFragment from its layout when the fragment is
 * created, and clears it on unbind.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

public class OnlineFragment_ViewBinding implements Unbinder {
    private OnlineFragment target;

    @UiThread
    public OnlineFragment_ViewBinding(OnlineFragment target, View source) {
        this.target = target;

        target.mOnlineRv = Utils.findRequiredViewAsType(source, R.id.mOnlineRv, "field 'mOnlineRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OnlineFragment target = this.target;
        // Unbinding twice throws, because the first call has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mOnlineRv = null;
    }
}
