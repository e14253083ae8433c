/*
 * Lets the user read and change the room description. newInstance packs room id and description
 * through the generated AutoBundle builder, turning a null description into "", and adds
 * descriptionUrl by hand. bind restores the fields and prefills the input. onConfirm sends the
 * edited text, then on success posts one RoomBasicInfo twice, once through the app EventBus and
 * once on RxChatMessageBus, and dismisses. injectDependencies must fill screenLiveApi before
 * confirm is pressed.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.RoomBasicInfo;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;

import android.view.View;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * The room's description, to read and edit: saved through ScreenLiveApi.updateDescription, then
 * told to the room ("room_description_update") and shown here at once.
 */
public class EditDescriptionDialog extends SimpleLiveDialog {

    /**
     * commonApi, screenLiveApi and multiMediaApi are all set by
     * EditDescriptionDialog_MembersInjector. They stay null when componentOf finds no
     * ScreenLiveComponent.
     */
    @Inject
    CommonApi commonApi;
    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    MultiMediaApi multiMediaApi;

    /**
     * Held as a String but passed through Long.parseLong twice in onConfirm, so it must hold a
     * decimal long.
     */
    String mRoomId;
    /**
     * Never null when the dialog comes from newInstance, because null is replaced by "" before the
     * builder runs.
     */
    String mDescriptionStr;

    public static EditDescriptionDialog newInstance(String roomId, String description, String descriptionUrl) {
        EditDescriptionDialog dialog = EditDescriptionDialogAutoBundle
                .builder(roomId, description != null ? description : "").build();
        // Stored outside the generated builder and read only in onConfirm, where it goes into
        // RoomBasicInfo unchanged.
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
        // Must run before showInput so that mDescriptionStr is already restored.
        EditDescriptionDialogAutoBundle.bind(this);
        setTitle(getString(R.string.voice_chat_room_description));
        showInput(getString(R.string.voice_chat_room_description), mDescriptionStr);
    }

    @Override
    protected boolean onConfirm() {
        // The text is read once before the request, so the server and both room messages all get
        // the same string.
        String description = inputText();
        String url = getArguments().getString("descriptionUrl");
        addSubscription(screenLiveApi.updateDescription(mRoomId, description)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(ignored -> {
                    // Builds RoomBasicInfo from the confirmed text and the URL passed to
                    // newInstance. For example, roomId "42" becomes room 42 in the message.
                    WsMessage<RoomBasicInfo> update = new WsMessage<>("room_description_update", Long.parseLong(mRoomId),
                            RoomBasicInfo.description(description, url), AppLike.selfUid());
                    AppLike.getInstance().appComponent().eventBus().post(new SendMessageEvent<>(update, 10));
                    // Reuses update.getData() so the local copy carries the same RoomBasicInfo
                    // object. It adds SenderInfo.self() to mark the current user as sender.
                    RxChatMessageBus.getDefault().post(new WsMessage<>("room_description_update", Long.parseLong(mRoomId),
                            update.getData(), AppLike.selfUid(), null,
                            SenderInfo.self()));
                    // Reached only after a successful update. On a network error
                    // RxUtils.NetErrorProcessor runs and the dialog stays open.
                    dismissSafely();
                }, RxUtils.NetErrorProcessor));
        // Returns false, leaving the close to the success callback.
        return false;
    }
}
