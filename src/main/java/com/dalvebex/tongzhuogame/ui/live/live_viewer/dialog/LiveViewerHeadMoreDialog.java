/*
 * A SimpleLiveDialog that injects an EventBus from the host's ScreenLiveComponent and titles
 * itself with R.string.live_publisher.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * More about the host of a live; it only shows the title.
 */
public class LiveViewerHeadMoreDialog extends SimpleLiveDialog {

    /**
     * Set by LiveViewerHeadMoreDialog_MembersInjector. It stays null when componentOf yields no
     * component.
     */
    @Inject
    EventBus eventBus;

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_publisher));
    }
}
