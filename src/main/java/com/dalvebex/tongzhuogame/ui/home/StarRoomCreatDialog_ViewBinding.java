/*
 * Connects the dialog's three tappable views to its onStarClick, onNormalClick and onCancelClick
 * methods, and unbind undoes that. The constructor needs a view tree that holds all three ids, and
 * unbind may run only once.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

public class StarRoomCreatDialog_ViewBinding implements Unbinder {
    private StarRoomCreatDialog target;
    private View viewStar;
    private View viewNormal;
    private View viewCancel;

    @UiThread
    public StarRoomCreatDialog_ViewBinding(final StarRoomCreatDialog target, View source) {
        this.target = target;
        // If the id is missing from source, findRequiredView throws an exception that names the
        // method instead of returning null.
        viewStar = Utils.findRequiredView(source, R.id.mStarEL, "method 'onStarClick'");
        // The debouncing listener lets one click through and ignores further clicks on any bound
        // view until the next frame, so a double tap calls the handler once.
        viewStar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStarClick();
            }
        });
        viewNormal = Utils.findRequiredView(source, R.id.mNormalTV, "method 'onNormalClick'");
        viewNormal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNormalClick();
            }
        });
        viewCancel = Utils.findRequiredView(source, R.id.mCancelTV, "method 'onCancelClick'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. Clearing target first is what marks the bindings as gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Removing the listeners drops their references to the dialog, so the views no longer keep
        // it reachable.
        viewStar.setOnClickListener(null);
        viewStar = null;
        viewNormal.setOnClickListener(null);
        viewNormal = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
