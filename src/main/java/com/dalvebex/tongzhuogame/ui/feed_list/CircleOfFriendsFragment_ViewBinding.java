/*
 * Connects CircleOfFriendsFragment to its layout. The constructor finds the refresh layout and the
 * feeds list in the given root view and stores them in the fragment's fields, and unbind clears
 * them again; unbind may run only once per binding.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleOfFriendsFragment_ViewBinding implements Unbinder {
    private CircleOfFriendsFragment target;

    @UiThread
    public CircleOfFriendsFragment_ViewBinding(CircleOfFriendsFragment target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mFeedsRv = Utils.findRequiredViewAsType(source, R.id.mFeedsRv, "field 'mFeedsRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleOfFriendsFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshLayout = null;
        target.mFeedsRv = null;
    }
}
