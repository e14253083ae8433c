/*
 * Connects NotificationSettingFragment to its layout. The constructor looks up the two required
 * views by id, stores them in the fragment's fields, and wires the settings row to call
 * gotoSetting through a debouncing click listener. unbind reverses this once by clearing the
 * fields and the listener; a second call finds the target already null and throws.
 */
package com.dalvebex.tongzhuogame.ui.notification_setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.felix.supertoolbar.toolbar.FelixToolbar;
import com.dalvebex.tongzhuogame.R;

public class NotificationSettingFragment_ViewBinding implements Unbinder {
    private NotificationSettingFragment target;

    /**
     * Kept so unbind can detach the listener from the settings row.
     */
    private View view2131363147;

    @UiThread
    public NotificationSettingFragment_ViewBinding(final NotificationSettingFragment target, View source) {
        this.target = target;

        target.mAdmin = Utils.findRequiredViewAsType(source, R.id.mAdminAccount, "field 'mAdmin'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", FelixToolbar.class);
        view2131363147 = Utils.findRequiredView(source, R.id.mSettingLayout, "method 'gotoSetting'");
        // The debouncing listener drops rapid repeat taps, so a double tap does not run
        // gotoSetting twice.
        view2131363147.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoSetting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationSettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAdmin = null;
        target.mTitleBar = null;

        view2131363147.setOnClickListener(null);
        view2131363147 = null;
    }
}
