/*
 * An immutable event naming one message by its id, set once in the constructor.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.event;

public class ImageRecallEvent {
    private final String messageId;

    public ImageRecallEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
