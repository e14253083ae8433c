package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.view.View;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * The room's description, to read and edit. The API has no endpoint to save it.
 */
public class EditDescriptionDialog extends SimpleLiveDialog {

    @Inject
    CommonApi commonApi;
    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    MultiMediaApi multiMediaApi;

    String mRoomId;
    String mDescriptionStr;

    public static EditDescriptionDialog newInstance(String roomId, String description, String descriptionUrl) {
        EditDescriptionDialog dialog = EditDescriptionDialogAutoBundle
                .builder(roomId, description != null ? description : "").build();
        dialog.getArguments().putString("descriptionUrl", descriptionUrl);
        return dialog;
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
        EditDescriptionDialogAutoBundle.bind(this);
        setTitle(getString(R.string.voice_chat_room_description));
        showInput(getString(R.string.voice_chat_room_description), mDescriptionStr);
    }
}
