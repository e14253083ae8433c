/*
 * Lists the conversation ids returned by the chat provider's getAll, one tappable row per id, in a
 * plain LinearLayout. Each row first shows the id, and numeric ids then start a user lookup that
 * replaces it with the username. A tap asks the hosting ChatIMDialog to open that conversation,
 * using the row's current text as its name.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.ColorfulNameRepo;
import com.dalvebex.model.vip.VipRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ConversationMessagesComponent;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's conversations inside a room, friends' and strangers', one row each (the peer's name); a tap
 * opens it.
 */
public class ChatIMListFragment extends BaseTZFragment {

    @Inject
    ChatMessageRepo imProvider;
    @Inject
    GroupRepo groupRepo;
    @Inject
    UserRepo userRepo;
    @Inject
    ChallengeMessageHelper challengeHelper;
    @Inject
    EventBus eventBus;
    @Inject
    ColorfulNameRepo colorfulNameRepo;
    @Inject
    VipRepo vipRepo;

    private LinearLayout list;

    @Override
    protected int getLayoutId() {
        return R.layout.live_list_page;
    }

    @Override
    protected void injectDependencies() {
        // Without a component-providing activity nothing is injected, and onViewCreated then stops
        // before loading anything.
        if (getActivity() instanceof HasComponent) {
            getComponent(ConversationMessagesComponent.class).inject(this);
        }
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onViewCreated(View view) {
        list = view.findViewById(R.id.live_list);
        if (imProvider == null) {
            return;
        }
        addSubscription(imProvider.getAll()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(conversations -> {
                    // Ids of the pair's first map get rows before those of the second map, each in
                    // its map's key order.
                    for (String id : conversations.first.keySet()) {
                        addRow(id);
                    }
                    for (String id : conversations.second.keySet()) {
                        addRow(id);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    private void addRow(String conversationId) {
        TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_row, list, false);
        row.setText(conversationId);
        // The name is read at tap time, so it is the username once the lookup has finished and the
        // raw id before that. The cast assumes the host is a ChatIMDialog.
        row.setOnClickListener(v -> ((ChatIMDialog) getActivity()).openConversation(conversationId, row.getText().toString(), null));
        list.addView(row);
        // Only all-digit ids are parsed as a uid; any other row keeps showing the id.
        if (android.text.TextUtils.isDigitsOnly(conversationId)) {
            addSubscription(userRepo.batchUserInfo(Long.parseLong(conversationId))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(users -> {
                        // An empty lookup result or a failure leaves the id in place.
                        if (!users.isEmpty()) {
                            row.setText(users.get(0).username());
                        }
                    }, RxUtils.IgnoreErrorProcessor));
        }
    }
}
