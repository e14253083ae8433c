/*
 * An event carrying a single int type, fixed when created and read through getType.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.event;

public class ConversationMessageEvent {
    private final int type;

    public ConversationMessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
