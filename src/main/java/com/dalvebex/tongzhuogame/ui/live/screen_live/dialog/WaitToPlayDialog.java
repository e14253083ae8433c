/*
 * Shows a dialog whose only content is the live_be_back_soon title. Injection fills userRepo only
 * when the activity supplies a ScreenLiveComponent; otherwise it is skipped silently and the field
 * stays null.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import android.view.View;

import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * Waiting for the host to start the game.
 */
public class WaitToPlayDialog extends SimpleLiveDialog {

    @Inject
    UserRepo userRepo;

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_be_back_soon));
    }
}
