/*
 * Dialog in which the user types a line and picks one of the danmu styles loaded from
 * ScreenLiveApi. Confirming posts a SendMessageEvent on the EventBus, carrying the styled text for
 * the room id stored in the arguments. The most recently created dialog is remembered through a
 * static weak reference, so clearInstance can dismiss it from outside. Injection comes from the
 * hosting activity's ScreenLiveComponent when one is found. Without it, bind skips loading styles
 * and onConfirm refuses to send.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.DanmuStyleInfo;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends a danmu line to the room ("party_room_danmu" on the room's socket).
 */
public class PartyDanmuDialog extends SimpleLiveDialog {

    /**
     * Weak, so the static field does not keep a dismissed dialog reachable. Only the latest
     * newInstance is tracked, and creating a second dialog overwrites the first.
     */
    private static WeakReference<PartyDanmuDialog> current;

    @Inject
    CommonApi commonApi;
    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;
    @Inject
    NetUtils netUtils;

    public static PartyDanmuDialog newInstance(long roomId) {
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        PartyDanmuDialog dialog = new PartyDanmuDialog();
        dialog.setArguments(args);
        // Recorded at creation, so clearInstance can reach the dialog even before it is shown.
        current = new WeakReference<>(dialog);
        return dialog;
    }

    /** Closes the dialog left open when its room goes. */
    public static void clearInstance() {
        PartyDanmuDialog dialog = current != null ? current.get() : null;
        if (dialog != null) {
            dialog.dismissSafely();
        }
        // Reset on every call, so a second clearInstance finds nothing and does nothing.
        current = null;
    }

    @Override
    protected void injectDependencies() {
        // When the activity yields no component, the injected fields stay null. The null checks in
        // bind and onConfirm depend on that.
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    /**
     * Selected style. It is null until the styles arrive, and onConfirm sends nothing while it is
     * null.
     */
    private DanmuStyleInfo style;

    /** The styles load as rows; the first is chosen until another row is tapped. */
    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_danmu_title));
        showInput(getString(R.string.live_danmu_hint), null);
        if (screenLiveApi != null) {
            addSubscription(screenLiveApi.getDanmuStyles()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(styles -> {
                        for (DanmuStyleInfo each : styles) {
                            // Only the first style of the reply fills the empty field. For styles
                            // [A, B], A is selected until B's row is tapped.
                            if (style == null) {
                                style = each;
                            }
                            // Each row's listener captures its own style, so a tap replaces the
                            // selection with that row's style.
                            addRow(each.name(), v -> style = each);
                        }
                    }, RxUtils.NetErrorProcessor));
        }
    }

    @Override
    protected boolean onConfirm() {
        String text = inputText();
        // An empty line, a missing EventBus, or styles not loaded yet make onConfirm return false,
        // and nothing is posted.
        if (text.isEmpty() || eventBus == null || style == null) {
            return false;
        }
        // The style's room_whole flag picks "party_room_danmu_whole" over "party_room_danmu". The
        // payload is the style combined with the text by withText, sent as the own uid for the
        // argument's room and addressed to socket type 10.
        eventBus.post(new SendMessageEvent<>(new WsMessage<>(style.room_whole() ? "party_room_danmu_whole" : "party_room_danmu",
                getArguments().getLong("roomId"), DanmuStyleInfo.withText(style, text), AppLike.selfUid()), 10));
        return true;
    }
}
