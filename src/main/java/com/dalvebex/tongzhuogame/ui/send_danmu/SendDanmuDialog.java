/*
 * A live dialog with a text input. On confirm it posts the typed text to the event bus as a
 * whole-room danmu WsMessage from the current user, wrapped in a SendMessageEvent aimed at socket
 * 0. The injected fields are filled only when the host activity exposes a DiscoverComponent.
 */
package com.dalvebex.tongzhuogame.ui.send_danmu;

import android.view.View;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.privilege.PrivilegeApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.google.gson.Gson;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends a danmu line to every room, on the app-wide danmu socket (type 0).
 */
public class SendDanmuDialog extends SimpleLiveDialog {

    static final int DANMU_SOCKET = 0;

    @Inject
    CommonApi commonApi;
    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    MultiMediaApi multiMediaApi;
    @Inject
    PrivilegeApi privilegeApi;
    @Inject
    EventBus eventBus;
    @Inject
    OkHttpClient okHttpClient;
    @Inject
    Gson gson;
    @Inject
    NetUtils netUtils;

    @Override
    protected void injectDependencies() {
        // Without a DiscoverComponent host, injection is skipped and every injected field,
        // eventBus included, stays null.
        if (getActivity() instanceof HasComponent
                && ((HasComponent<?>) getActivity()).getComponent() instanceof DiscoverComponent) {
            ((DiscoverComponent) ((HasComponent<?>) getActivity()).getComponent()).inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_danmu_title));
        showInput(getString(R.string.live_danmu_hint), null);
    }

    @Override
    protected boolean onConfirm() {
        String text = inputText();
        // isEmpty rejects only zero-length text. A null eventBus means injection did not run. Both
        // cases return false without sending anything.
        if (text.isEmpty() || eventBus == null) {
            return false;
        }
        // The type string, the Text payload and the sender uid make up the WsMessage, and
        // DANMU_SOCKET sets which socket the event targets.
        eventBus.post(new SendMessageEvent<>(new WsMessage<>("party_room_danmu_whole", Text.create(text),
                AppLike.selfUid()), DANMU_SOCKET));
        return true;
    }
}
