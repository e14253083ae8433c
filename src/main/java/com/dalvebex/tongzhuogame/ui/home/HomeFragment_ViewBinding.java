/*
 * Binds HomeFragment's mViewPager from the given root view and clears it again on unbind.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view is not a ViewPager, so a
        // layout without it fails at bind time.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so this binding keeps no reference to the fragment after
        // unbind.
        this.target = null;
        target.mViewPager = null;
    }
}
