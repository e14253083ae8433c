package com.dalvebex.tongzhuogame.ui.home.challenge.model;

import com.hyphenate.chat.EMConversation;

/**
 * A chat conversation as the chat tab lists it.
 */
public class ChallengeConversation {

    private final EMConversation conversation;

    public ChallengeConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public String conversationId() {
        return conversation.conversationId();
    }

    public EMConversation conversation() {
        return conversation;
    }
}
