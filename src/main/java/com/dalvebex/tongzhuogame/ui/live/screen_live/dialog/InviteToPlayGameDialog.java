/*
 * Dialog that gets its userRepo and vipRepo from the activity's ScreenLiveComponent and sets its
 * title to the invite-game string. When the activity yields no component, injection is skipped and
 * both fields stay null.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import android.view.View;

import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * An invitation to play a game with the host; the game starts from the game's page.
 */
public class InviteToPlayGameDialog extends SimpleLiveDialog {

    @Inject
    UserRepo userRepo;
    @Inject
    VipRepo vipRepo;

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_invite_game));
    }
}
