/*
 * Hosts the in-room private chat as an activity. It starts on the conversation list when no uid
 * extra is given, and directly on one conversation otherwise. initComponent builds the
 * conversation component from the same extras, so fragments injected through getComponent see the
 * same peer. openConversation stacks a conversation over the list, and popback either pops that
 * entry or finishes the activity.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ConversationMessagesComponent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.IMConversationMessagesComponent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.IMConversationMessagesView;

import org.greenrobot.eventbus.EventBus;

/**
 * The private chat opened from inside a room, over it: the conversations (no extras) or one
 * conversation with a user (uid, name, avatar). Back from a conversation opened from the list
 * returns to the list.
 */
public class ChatIMDialog extends BaseTZActivity implements ChatHostCallback,
        HasComponent<ConversationMessagesComponent> {

    /**
     * Built in initComponent and handed to fragments through getComponent; it stays null until
     * initComponent has run.
     */
    private ConversationMessagesComponent component;

    public static Intent getInstance(Context context, long uid, String name, String avatar) {
        return new Intent(context, ChatIMDialog.class)
                .putExtra("uid", uid)
                .putExtra("name", name)
                .putExtra("avatar", avatar);
    }

    @Override
    protected void initComponent() {
        Intent intent = getIntent();
        // A missing uid reads as 0, which becomes an empty peer id for the view below.
        long uid = intent.getLongExtra("uid", 0);
        component = IMConversationMessagesComponent.builder()
                .applicationComponent(getApplicationComponent())
                .setComponent(new IMConversationMessagesView(uid != 0 ? String.valueOf(uid) : "",
                        intent.getStringExtra("name"), intent.getStringExtra("avatar"), false))
                .build();
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    public ConversationMessagesComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_view);
        // After a recreation the fragment manager restores the page itself, so the page is added
        // only on a fresh start to avoid two stacked copies.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            long uid = intent.getLongExtra("uid", 0);
            Fragment page = uid != 0
                    ? ChatIMConversationFragment.newInstance(false, String.valueOf(uid),
                    intent.getStringExtra("name"), intent.getStringExtra("avatar"))
                    : new ChatIMListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_view, page).commit();
        }
    }

    /** Opens a conversation from the list, above it. */
    void openConversation(String conversationId, String name, String avatar) {
        // Using replace together with addToBackStack lets popback return to the list.
        // commitAllowingStateLoss lets a tap go through even after the state was saved, but the
        // transaction is then not kept on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_view, ChatIMConversationFragment.newInstance(false, conversationId, name, avatar))
                .addToBackStack("conversation")
                .commitAllowingStateLoss();
    }

    @Override
    public void popback() {
        // Example: opened with a uid, the count is 0 and the activity finishes; opened on the list
        // with a row then tapped, the count is 1 and the list comes back.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
