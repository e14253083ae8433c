/*
 * Hosts one conversation screen. It builds the Dagger component from the intent extras, injects
 * itself, and on first creation adds IMConversationMessagesFragment, which then reaches the same
 * component through getComponent. A static field records which conversation id is in front:
 * onCreate and onResume set it, and onDestroy clears it only while it still matches this screen's
 * id. getUid exposes that field. The three getInstanse overloads build the launch intents, each
 * adding its extras on top of the four basic ones.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ConversationMessagesComponent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.IMConversationMessagesComponent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.IMConversationMessagesView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A conversation with a user or a group. Extras: "mConversationId", "mToName", "mToAvatar",
 * "mIsGroup", and, when opened from elsewhere, "mChannel", "mContent" (a text to start with),
 * "mSource", "mIsFollow", "mRoomId", "mBeginFrom".
 */
public class IMConversationMessagesActivity extends BaseTZActivity implements HasComponent<ConversationMessagesComponent> {

    /** The conversation open in front, or null. */
    private static String openConversationId;

    @Inject
    EventBus eventBus;

    private ConversationMessagesComponent component;

    /**
     * Returns the conversation id of the screen last created or resumed, or null once that screen
     * has been destroyed.
     */
    public static String getUid() {
        return openConversationId;
    }

    public static Intent getInstanse(Context context, String conversationId, String toName, String toAvatar,
            boolean isGroup) {
        return new Intent(context, IMConversationMessagesActivity.class)
                .putExtra("mConversationId", conversationId)
                .putExtra("mToName", toName)
                .putExtra("mToAvatar", toAvatar)
                .putExtra("mIsGroup", isGroup);
    }

    /**
     * This overload always marks the conversation as not a group.
     */
    public static Intent getInstanse(Context context, String conversationId, String toName, String toAvatar,
            String channel, String content) {
        return getInstanse(context, conversationId, toName, toAvatar, false)
                .putExtra("mChannel", channel)
                .putExtra("mContent", content);
    }

    /**
     * isGroup is passed through to the basic overload, and the remaining values are added as
     * extras after the four basic ones.
     */
    public static Intent getInstanse(Context context, String conversationId, String toName, String toAvatar,
            int source, boolean isFollow, String content, int roomId, String channel, String beginFrom,
            boolean isGroup) {
        return getInstanse(context, conversationId, toName, toAvatar, isGroup)
                .putExtra("mSource", source)
                .putExtra("mIsFollow", isFollow)
                .putExtra("mContent", content)
                .putExtra("mRoomId", roomId)
                .putExtra("mChannel", channel)
                .putExtra("mBeginFrom", beginFrom);
    }

    @Override
    protected void initComponent() {
        Intent intent = getIntent();
        // The component is built from the four basic extras, and mIsGroup defaults to false when
        // it is missing. Until component.inject runs, eventBus is null, so getEventBus returns
        // null before that point.
        component = IMConversationMessagesComponent.builder()
                .setComponent(new IMConversationMessagesView(intent.getStringExtra("mConversationId"),
                        intent.getStringExtra("mToName"), intent.getStringExtra("mToAvatar"),
                        intent.getBooleanExtra("mIsGroup", false)))
                .applicationComponent(getApplicationComponent())
                .build();
        component.inject(this);
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public ConversationMessagesComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, so the field follows whichever conversation screen is
        // currently in front.
        openConversationId = getIntent().getStringExtra("mConversationId");
        // savedInstanceState is null only on the first creation. On recreation the fragment
        // manager restores the fragment itself, so adding it again would create a second copy.
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    IMConversationMessagesFragment.newInstance(getIntent().getBooleanExtra("mIsGroup", false),
                            getIntent().getStringExtra("mContent"))));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: screen A (id a) opens, then screen B (id b) sets the field to b. B is destroyed
        // and clears it, and when A resumes it sets a again.
        openConversationId = getIntent().getStringExtra("mConversationId");
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still holds this screen's id. If A is destroyed while B is
        // in front, the field stays b.
        if (TextUtils.equals(openConversationId, getIntent().getStringExtra("mConversationId"))) {
            openConversationId = null;
        }
        super.onDestroy();
    }
}
