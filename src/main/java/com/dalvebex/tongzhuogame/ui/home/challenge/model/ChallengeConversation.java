package com.dalvebex.tongzhuogame.ui.home.challenge.model;

import com.hyphenate.chat.EMConversation;

/**
 * A chat conversation as the chat tab lists it: under the user's or the group's name and picture.
 */
public class ChallengeConversation {

    private final EMConversation conversation;
    private final String name;
    private final String avatar;

    public ChallengeConversation(EMConversation conversation, String name, String avatar) {
        this.conversation = conversation;
        this.name = name;
        this.avatar = avatar;
    }

    public String conversationId() {
        return conversation.conversationId();
    }

    public EMConversation conversation() {
        return conversation;
    }

    public String name() {
        return name;
    }

    public String avatar() {
        return avatar;
    }
}
