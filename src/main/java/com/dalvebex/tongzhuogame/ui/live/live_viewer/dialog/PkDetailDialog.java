/*
 * Shows mTitle as the title and mDataStr as the content. Both are restored from the arguments by
 * PkDetailDialogAutoBundle. Gson, EventBus and ScreenLiveApi are injected from the host's
 * ScreenLiveComponent when one is found.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.view.View;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.google.gson.Gson;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A PK's details: its title and its data.
 */
public class PkDetailDialog extends SimpleLiveDialog {

    @Inject
    Gson gson;
    @Inject
    EventBus eventBus;
    @Inject
    ScreenLiveApi screenLiveApi;

    /**
     * These three are filled only by PkDetailDialogAutoBundle.bind, so they hold defaults until
     * bind runs.
     */
    String mTitle;
    String mDataStr;
    boolean mIsEnd;

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        // Must come before setTitle and setContent, which read the restored fields.
        PkDetailDialogAutoBundle.bind(this);
        setTitle(mTitle);
        // The data string is shown as stored, without parsing.
        setContent(mDataStr);
    }
}
