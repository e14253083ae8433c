package com.dalvebex.tongzhuogame.ui.im_conversation_messages.event;

/** Asks an open conversation to close: its group was dissolved (or the user was kicked). */
public class CloseIMConversationEvent {
    private final String conversationId;
    private final boolean kicked;

    public CloseIMConversationEvent(String conversationId) {
        this(conversationId, false);
    }

    public CloseIMConversationEvent(String conversationId, boolean kicked) {
        this.conversationId = conversationId;
        this.kicked = kicked;
    }

    public String getConversationId() {
        return conversationId;
    }

    public boolean isKicked() {
        return kicked;
    }

    public boolean isDissolved() {
        return !kicked;
    }
}
