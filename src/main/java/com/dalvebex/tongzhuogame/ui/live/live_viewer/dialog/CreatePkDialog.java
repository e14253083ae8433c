/*
 * Lets the user confirm a gift PK for mRoomId. onConfirm calls ScreenLiveApi.createPk with
 * PK_SECONDS. On success it sends the returned pk as a WsMessage in two directions: wrapped in a
 * SendMessageEvent on the app EventBus, and directly on RxChatMessageBus with SenderInfo.self().
 * The dialog is then dismissed. injectDependencies must have filled screenLiveApi before confirm
 * is pressed.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;

import android.view.View;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * Starting a gift PK in the room (ScreenLiveApi.createPk), told to the room ("room_gift_fight_new")
 * and shown here at once.
 */
public class CreatePkDialog extends SimpleLiveDialog {

    /**
     * Filled by CreatePkDialog_MembersInjector through the ScreenLiveComponent. It stays null if
     * componentOf finds no component.
     */
    @Inject
    ScreenLiveApi screenLiveApi;

    /**
     * Bound from the arguments by CreatePkDialogAutoBundle in bind, and set by newInstance's
     * builder.
     */
    long mRoomId;

    public static CreatePkDialog newInstance(long roomId) {
        return CreatePkDialogAutoBundle.builder(roomId).build();
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        // When the host activity yields no ScreenLiveComponent, injection is skipped and
        // screenLiveApi remains null.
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

    /** How long a PK runs, in seconds. */
    static final int PK_SECONDS = 300;

    @Override
    protected boolean onConfirm() {
        addSubscription(screenLiveApi.createPk(mRoomId, PK_SECONDS)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(pk -> {
                    // Both posts build the message from the same type string, room id, pk and self
                    // uid. The EventBus copy is wrapped in a SendMessageEvent together with 10.
                    AppLike.getInstance().appComponent().eventBus().post(new SendMessageEvent<>(
                            new WsMessage<>("room_gift_fight_new", mRoomId, pk, AppLike.selfUid()), 10));
                    // The RxChatMessageBus copy adds a null field and SenderInfo.self(), marking
                    // the current user as the sender.
                    RxChatMessageBus.getDefault().post(new WsMessage<>("room_gift_fight_new", mRoomId, pk,
                            AppLike.selfUid(), null, SenderInfo.self()));
                    // Dismissal happens only in the success callback. On a network error only
                    // RxUtils.NetErrorProcessor runs, and dismissSafely is not called.
                    dismissSafely();
                }, RxUtils.NetErrorProcessor));
        // Returns false, where GuessWordCreateDialog and LiveActionDialog return true. Here
        // closing is left to the success callback above.
        return false;
    }
}
