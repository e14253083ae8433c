package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.view.View;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * Starting a gift PK in the room. The API has no PK endpoint, so it only tells what a PK is.
 */
public class CreatePkDialog extends SimpleLiveDialog {

    @Inject
    ScreenLiveApi screenLiveApi;

    long mRoomId;

    public static CreatePkDialog newInstance(long roomId) {
        return CreatePkDialogAutoBundle.builder(roomId).build();
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        CreatePkDialogAutoBundle.bind(this);
        setTitle(getString(R.string.live_pk_create));
        setContent(getString(R.string.live_pk_create_tip));
    }
}
