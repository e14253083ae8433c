/*
 * Connects the choice screen's phone and ID card text views and its back button to the fragment,
 * and releases them in unbind. Each view is found in the layout, failing if it is absent. The two
 * text views are cast to TextView and stored in the fragment's fields, and all three views get
 * debouncing click listeners that forward to onBindPhoneClick, onAuthorClick and onBackClick.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

public class BindPhoneAndIdCardFragment_ViewBinding implements Unbinder {
    private BindPhoneAndIdCardFragment target;

    /**
     * The three view fields exist only so unbind can detach their listeners.
     */
    private View view2131363474;

    private View view2131362126;

    private View view2131362678;

    @UiThread
    public BindPhoneAndIdCardFragment_ViewBinding(final BindPhoneAndIdCardFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mViewBindPhone, "field 'mViewBindPhone' and method 'onBindPhoneClick'");
        // castView checks that the found view is a TextView before storing it, failing otherwise.
        target.mViewBindPhone = Utils.castView(view, R.id.mViewBindPhone, "field 'mViewBindPhone'", TextView.class);
        view2131363474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindPhoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mAuthorTv, "field 'mAuthorTv' and method 'onAuthorClick'");
        target.mAuthorTv = Utils.castView(view, R.id.mAuthorTv, "field 'mAuthorTv'", TextView.class);
        view2131362126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAuthorClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onBackClick'");
        view2131362678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneAndIdCardFragment target = this.target;
        // Unbinding twice throws rather than silently succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields and listeners drops the references between the views and the
        // fragment.
        target.mViewBindPhone = null;
        target.mAuthorTv = null;

        view2131363474.setOnClickListener(null);
        view2131363474 = null;
        view2131362126.setOnClickListener(null);
        view2131362126 = null;
        view2131362678.setOnClickListener(null);
        view2131362678 = null;
    }
}
