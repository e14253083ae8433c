/*
 * Binds the invite dialog's views. It fills four view fields on the dialog (avatar, user name,
 * number and follow button) and routes clicks on the avatar, follow, cancel and confirm views to
 * the dialog's handlers. unbind reverses both by clearing the fields and detaching the listeners,
 * and it throws if run twice.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.tongzhuogame.R;

public class UserInviteTipsDialog_ViewBinding implements Unbinder {
    private UserInviteTipsDialog target;
    private View viewAvatar;
    private View viewFollow;
    private View viewCancel;
    private View viewSure;

    @UiThread
    public UserInviteTipsDialog_ViewBinding(final UserInviteTipsDialog target, View source) {
        this.target = target;
        // The avatar is both a field and a click target, so one lookup serves both. castView then
        // checks that it is a SimpleDraweeView and throws a descriptive exception if the layout
        // holds another type.
        View view = Utils.findRequiredView(source, R.id.mAvatar, "field 'mAvatar' and method 'onAvatarClick'");
        target.mAvatar = Utils.castView(view, R.id.mAvatar, "field 'mAvatar'", SimpleDraweeView.class);
        // Kept separately so that unbind can remove this listener after the dialog's field has
        // been cleared.
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one step, for views that
        // only need a field.
        target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.mUserNameTV, "field 'mUserNameTV'", TextView.class);
        target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.mNumberTV, "field 'mNumberTV'", TextView.class);
        // The local view variable is reused for the follow button, which is why viewAvatar took
        // its own copy first.
        view = Utils.findRequiredView(source, R.id.mFollowTv, "field 'mFollowTv' and method 'onFollowClick'");
        target.mFollowTv = Utils.castView(view, R.id.mFollowTv, "field 'mFollowTv'", TextView.class);
        viewFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowClick();
            }
        });
        viewCancel = Utils.findRequiredView(source, R.id.mCancelTV, "method 'onCancelClick'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        viewSure = Utils.findRequiredView(source, R.id.mSureTV, "method 'onSureClick'");
        viewSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSureClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local lets the field be cleared at once, while the dialog's view
        // fields stay reachable for nulling.
        UserInviteTipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAvatar = null;
        target.mUserNameTV = null;
        target.mNumberTV = null;
        target.mFollowTv = null;
        // The listeners hold the dialog through the final constructor parameter, so they are
        // detached as well as the fields being cleared.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
