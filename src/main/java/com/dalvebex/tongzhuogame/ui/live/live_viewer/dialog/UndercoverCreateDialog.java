/*
 * A confirm dialog with only a title. Confirming runs the Action0 set by setOnCreateListener, if
 * there is one, and onConfirm returns true.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import rx.functions.Action0;

/**
 * Asks the host to start the game; confirming starts it.
 */
public class UndercoverCreateDialog extends SimpleLiveDialog {

    private Action0 onCreate;

    public void setOnCreateListener(Action0 listener) {
        onCreate = listener;
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_undercover_create));
    }

    @Override
    protected boolean onConfirm() {
        // With no listener set, confirming does nothing beyond returning true.
        if (onCreate != null) {
            onCreate.call();
        }
        return true;
    }
}
