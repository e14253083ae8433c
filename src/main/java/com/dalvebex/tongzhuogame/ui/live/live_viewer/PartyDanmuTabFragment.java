/*
 * Lists every danmu style as a tappable row and sends each tap through send. send reads the input
 * field that onViewCreated stores. Payment and broadcast are ordered: the socket message is posted
 * only after sendDanmu succeeds, and it carries the server's reply rather than the locally typed
 * text. On failure nothing is broadcast, and the typed line stays in the field.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.game_live.DanmuStyleInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The bullet-comment tab of a party room: the danmu styles (ScreenLiveApi.getDanmuStyles), each
 * with its price; a tap on one pays the line typed above (ScreenLiveApi.sendDanmu) and sends it to
 * the room as "party_room_danmu" on the room's socket.
 */
public class PartyDanmuTabFragment extends BaseTZFragment {

    /**
     * Socket type the SendMessageEvent is addressed to. The same 10 is used by
     * VoiceChatPresenterImpl and PartyDanmuDialog.
     */
    private static final int SOCKET = 10;

    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    Gson gson;
    @Inject
    EventBus eventBus;

    /**
     * Set in onViewCreated. Rows exist only after the styles load there, so every tap that reaches
     * send finds it set.
     */
    private EditText input;

    public static PartyDanmuTabFragment newInstance(long roomId) {
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        PartyDanmuTabFragment fragment = new PartyDanmuTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.party_danmu_tab;
    }

    @Override
    protected void injectDependencies() {
        // The component is found through the same SimpleLiveDialog.componentOf lookup the danmu
        // dialog uses. With none, injection is skipped.
        ScreenLiveComponent component = SimpleLiveDialog.componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected EventBus getEventBus() {
        // No bus is handed to the base class. The injected eventBus field is used only by send to
        // post the socket message.
        return null;
    }

    @Override
    protected void onViewCreated(View view) {
        input = view.findViewById(R.id.mDanmuInput);
        LinearLayout list = view.findViewById(R.id.live_list);
        // One request per view creation. Rows are appended in the order the styles arrive.
        addSubscription(screenLiveApi.getDanmuStyles()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(styles -> {
                    for (DanmuStyleInfo style : styles) {
                        // Inflated with the list as parent but not attached, so the row takes the
                        // LinearLayout's layout params. addView below attaches it.
                        TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_row, list, false);
                        // live_danmu_style_row is formatted with the style's name and coin_amount,
                        // showing each style with its price.
                        row.setText(getString(R.string.live_danmu_style_row, style.name(), style.coin_amount()));
                        row.setOnClickListener(v -> send(style));
                        list.addView(row);
                    }
                }, RxUtils.NetErrorProcessor));
    }

    private void send(DanmuStyleInfo style) {
        // Trimmed first, so a line of only spaces counts as empty. It shows the hint as a warning
        // and calls no API.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showWarning(R.string.live_danmu_hint);
            return;
        }
        // Read once and captured by the success lambda, so the broadcast names the same room the
        // payment was made for.
        long roomId = getArguments().getLong("roomId");
        addSubscription(screenLiveApi.sendDanmu(roomId, style.id(), text)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(sent -> {
                    // The input is cleared only on success. After a failed payment the user's text
                    // remains for another tap.
                    input.setText(null);
                    eventBus.post(new SendMessageEvent<>(new WsMessage<>("party_room_danmu", roomId, sent,
                            AppLike.selfUid()), SOCKET));
                }, error -> {
                    RxUtils.NetErrorProcessor.call(error);
                    // NetErrorProcessor runs first for every error. Then error code 40201 picks
                    // im_tips_gold_not_enough, and any other code picks live_danmu_failed.
                    ToastUtils.showWarning(RetrofitUtils.getErrorCode(error) == 40201
                            ? R.string.im_tips_gold_not_enough : R.string.live_danmu_failed);
                }));
    }
}
