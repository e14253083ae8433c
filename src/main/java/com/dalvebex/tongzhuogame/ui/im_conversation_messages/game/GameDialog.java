/*
 * Lists games and sends an invitation for the chosen one into the current conversation.
 * injectDependencies keeps the conversation component, which the row click needs later to reach
 * the conversation controller. initView builds a one-column list and fills it asynchronously from
 * GameInfoRepo. Tapping a row sends the invite through the controller and closes the dialog.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.game;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ConversationMessagesComponent;
import com.google.gson.Gson;

import im.ChatMessageRepo;

import javax.inject.Inject;

/**
 * The games the other side can be invited to; choosing one sends the invitation into the chat.
 */
public class GameDialog extends BaseDialogFragment {

    @Inject
    Gson gson;
    @Inject
    ChatMessageRepo imRepo;
    @Inject
    GameInfoRepo gameInfoRepo;
    @Inject
    ThirdPartyGameRepo thirdPartyGameRepo;

    /**
     * Kept after injection because the click handler reads the conversation controller from it
     * long after injectDependencies has run.
     */
    private ConversationMessagesComponent component;

    @Override
    protected int getLayoutId() {
        return R.layout.s10_dialog_im_list;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void injectDependencies() {
        // The component comes from the host, so this dialog must be opened where a
        // ConversationMessagesComponent is available.
        component = getComponent(ConversationMessagesComponent.class);
        component.inject(this);
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.mTitleTv)).setText(R.string.s10_im_game_dialog_title);
        // The binder gives each row its icon URL and name from the GameInfo.
        SimpleRowAdapter<GameInfo> adapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<GameInfo>() {
            @Override
            public String icon(GameInfo game) {
                return game.icon_url();
            }

            @Override
            public CharSequence title(GameInfo game) {
                return game.name();
            }
        }, game -> {
            // The invite is handed to the conversation controller before the dialog closes, so a
            // click always sends before dismissing.
            component.getConversationController().sendGameInvite(game);
            dismissSafely();
        });
        RecyclerView list = view.findViewById(R.id.mList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The load is registered with the dialog's subscriptions. Results replace the adapter's
        // items on the scheduler RxUtils sets up. On error, NetErrorProcessor handles it and the
        // list stays as it was.
        addSubscription(gameInfoRepo.getAllGame("im", false)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(adapter::setItems, RxUtils.NetErrorProcessor));
    }
}
