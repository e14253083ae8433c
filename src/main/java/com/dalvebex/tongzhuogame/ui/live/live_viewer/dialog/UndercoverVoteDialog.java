package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.view.View;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * The vote of the undercover game; the votes are cast on the game's page.
 */
public class UndercoverVoteDialog extends SimpleLiveDialog {

    @Inject
    ScreenLiveApi screenLiveApi;

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_undercover_vote));
    }
}
