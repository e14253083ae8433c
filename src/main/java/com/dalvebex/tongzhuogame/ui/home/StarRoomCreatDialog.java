/*
 * Shows a full-screen dialog with three choices: star room, normal room and cancel. Each button
 * first dismisses the dialog and then calls the matching method on the listener, if one was set
 * through setListener.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.view.View;

import butterknife.OnClick;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.tongzhuogame.R;

public class StarRoomCreatDialog extends BaseDialogFragment {

    public interface OnStarRoomCreatListener {
        void onStarSelected();
        void onNormalSelected();
        void onCancelSelected();
    }
    private OnStarRoomCreatListener listener;

    public void setListener(OnStarRoomCreatListener listener) {
        this.listener = listener;
    }

    @Override
    protected void release() {
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.star_room_create_dialog;
    }

    @Override
    protected void injectDependencies() {
    }

    @Override
    protected int getDialogWidth() {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, and getDialogHeight returns the same
        // value.
        return -1;
    }

    @Override
    protected int getDialogHeight() {
        return -1;
    }

    @OnClick(R.id.mStarEL)
    public void onStarClick() {
        // dismissAllowingStateLoss avoids the exception that plain dismiss throws after the host's
        // state has been saved. A null listener makes the click only close the dialog.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onStarSelected();
        }
    }

    @OnClick(R.id.mNormalTV)
    public void onNormalClick() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onNormalSelected();
        }
    }

    @OnClick(R.id.mCancelTV)
    public void onCancelClick() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onCancelSelected();
        }
    }
}
