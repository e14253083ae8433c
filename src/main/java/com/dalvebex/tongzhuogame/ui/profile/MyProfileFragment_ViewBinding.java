/*
 * Binds and releases the two views MyProfileFragment adds on top of ProfileFragment's bindings.
 * The constructor lets the parent bind first, then looks up the guide stub and the dress-up text.
 * unbind clears them before delegating to the parent.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

public class MyProfileFragment_ViewBinding extends ProfileFragment_ViewBinding {
    private MyProfileFragment target;

    @UiThread
    public MyProfileFragment_ViewBinding(MyProfileFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.mGuide = Utils.findRequiredViewAsType(source, R.id.mGuide, "field 'mGuide'", ViewStub.class);
        target.mDressUpTv = Utils.findRequiredViewAsType(source, R.id.mDressUpTv, "field 'mDressUpTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyProfileFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGuide = null;
        target.mDressUpTv = null;

        super.unbind();
    }
}
