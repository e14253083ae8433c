/*
 * Confirmation dialog titled with the audio permission failure text. Confirming runs the listener
 * set through setOnConfirmListener and returns true.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import rx.functions.Action0;

/**
 * Tells the host why the microphone is needed; confirming asks again.
 */
public class DialogPermissionTipsFragment extends SimpleLiveDialog {

    private Action0 onConfirm;

    public void setOnConfirmListener(Action0 listener) {
        onConfirm = listener;
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.screen_live_audio_permission_fail));
    }

    @Override
    protected boolean onConfirm() {
        // The listener is optional; without one, confirming only returns true.
        if (onConfirm != null) {
            onConfirm.call();
        }
        return true;
    }
}
