/*
 * Binds LiveTabFragment's views by resource id into its fields and attaches debounced click
 * handlers for the avatar and create-live views, which call onAvatarClick and onLiveCreate. unbind
 * reverses this by nulling every field and detaching both listeners, and it may run only once.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.views.viewpagerindicator.TabPageIndicator;
import com.dalvebex.tongzhuogame.R;

public class LiveTabFragment_ViewBinding implements Unbinder {
    private LiveTabFragment target;

    /**
     * These two fields keep the clickable views so that unbind can remove their listeners after
     * the target's fields are nulled.
     */
    private View view2131362128;
    private View view2131362683;

    @UiThread
    public LiveTabFragment_ViewBinding(final LiveTabFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.mAvatar, "field 'mAvatar' and method 'onAvatarClick'");
        target.mAvatar = Utils.castView(view, R.id.mAvatar, "field 'mAvatar'", SimpleDraweeView.class);
        view2131362128 = view;
        // DebouncingOnClickListener drops extra clicks that arrive before an earlier click has
        // been handled, so a fast double tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        // findRequiredViewAsType also checks that the view is of the given class and fails with
        // the field name if it is not.
        target.mSysHint = Utils.findRequiredViewAsType(source, R.id.mSysHint, "field 'mSysHint'", TextView.class);
        target.mBadge = Utils.findRequiredView(source, R.id.mBadge, "field 'mBadge'");
        target.mMarketTips = Utils.findRequiredView(source, R.id.mMarketTips, "field 'mMarketTips'");
        target.mMarket = Utils.findRequiredViewAsType(source, R.id.mMarket, "field 'mMarket'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.mIvCreateLive, "field 'mIvCreateLive' and method 'onLiveCreate'");
        target.mIvCreateLive = view;
        view2131362683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLiveCreate();
            }
        });
        target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.mTabIndicator, "field 'mTabIndicator'", TabPageIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mVipIv = Utils.findRequiredViewAsType(source, R.id.mVipIv, "field 'mVipIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveTabFragment target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mSysHint = null;
        target.mBadge = null;
        target.mMarketTips = null;
        target.mMarket = null;
        target.mIvCreateLive = null;
        target.mTabIndicator = null;
        target.mViewPager = null;
        target.mVipIv = null;

        // Listeners are detached so the views no longer hold the anonymous classes that refer to
        // the fragment.
        view2131362128.setOnClickListener(null);
        view2131362128 = null;
        view2131362683.setOnClickListener(null);
        view2131362683 = null;
    }
}
