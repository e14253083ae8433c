/*
 * Dialog whose title is the publisher string; its eventBus is injected from the activity's
 * ScreenLiveComponent and stays null when the activity yields no component.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * More about the host's own live; it only shows the title.
 */
public class LivePublisherHeadMoreDialog extends SimpleLiveDialog {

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
