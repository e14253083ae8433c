/*
 * Asks the user to answer an invitation whose kind comes from mType. newInstance stores the type
 * through the generated AutoBundle builder, and bind restores it to pick the title. Both buttons
 * report to one optional Action1 listener.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import rx.functions.Action1;

/**
 * An invitation to answer: 2 a challenge, 3 a voice seat (other types: joining the host). The
 * listener gets 1 for accept, 0 for refuse.
 */
public class LiveActionDialog extends SimpleLiveDialog {

    /**
     * Restored by LiveActionDialogAutoBundle.bind in bind. Until then it keeps the default 0,
     * which selects the join title.
     */
    int mType;
    private Action1<Integer> listener;

    public static LiveActionDialog newInstance(int type) {
        return LiveActionDialogAutoBundle.builder(type).build();
    }

    public void setOnActionListener(Action1<Integer> listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(View view) {
        LiveActionDialogAutoBundle.bind(this);
        // For example, mType 3 shows voice_chat_seat_invite, while mType 1 or 5 falls through to
        // live_action_join.
        setTitle(getString(mType == 2 ? R.string.live_action_challenge
                : mType == 3 ? R.string.voice_chat_seat_invite : R.string.live_action_join));
    }

    @Override
    protected boolean onConfirm() {
        if (listener != null) {
            listener.call(1);
        }
        return true;
    }

    @Override
    protected void onCancelClick() {
        // With no listener set, neither button reports anything.
        if (listener != null) {
            listener.call(0);
        }
    }

    /**
     * Public so that callers holding the dialog can close it through dismissSafely.
     */
    public void dismissDialog() {
        dismissSafely();
    }
}
