/*
 * Confirmation dialog whose title is the end-room text and whose content is the summary given to
 * newInstance. Confirming runs the optional listener and returns true.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import rx.functions.Action0;

/**
 * Asks the host to confirm ending the room, with the room's summary.
 */
public class LiveEndTipsFragment extends SimpleLiveDialog {

    private Action0 onConfirm;

    public static LiveEndTipsFragment newInstance(String summary) {
        // bind reads the summary back from the arguments, so the dialog needs to be made here;
        // without arguments, getArguments() in bind returns null.
        Bundle args = new Bundle();
        args.putString("summary", summary);
        LiveEndTipsFragment fragment = new LiveEndTipsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnConfirmListener(Action0 listener) {
        onConfirm = listener;
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_end_confirm));
        setContent(getArguments().getString("summary"));
    }

    @Override
    protected boolean onConfirm() {
        // Without a listener, confirming only returns true.
        if (onConfirm != null) {
            onConfirm.call();
        }
        return true;
    }
}
