/*
 * Asks the user to confirm recommending a room and shows how many recommendations remain. The
 * count travels through the AutoBundle builder into the arguments and comes back into mTimes in
 * bind. Confirming runs the listener and returns true.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import rx.functions.Action0;

/**
 * Confirms recommending the host's room, telling how many recommendations are left.
 */
public class RecommendRoomConfirmDialog extends SimpleLiveDialog {

    int mTimes;
    private Action0 confirmListener;

    public static RecommendRoomConfirmDialog newInstance(int times) {
        return RecommendRoomConfirmDialogAutoBundle.builder(times).build();
    }

    public void setConfirmListener(Action0 listener) {
        confirmListener = listener;
    }

    @Override
    protected void bind(View view) {
        // This must run before setContent, or mTimes is still 0 in the text.
        RecommendRoomConfirmDialogAutoBundle.bind(this);
        setTitle(getString(R.string.room_recommend_content));
        setContent(getString(R.string.live_recommend_times, mTimes));
    }

    @Override
    protected boolean onConfirm() {
        if (confirmListener != null) {
            confirmListener.call();
        }
        return true;
    }
}
