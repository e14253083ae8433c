package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji;

/**
 * What a long press in the chat was on: its type ("emoji", "text" ...) and its content.
 */
public class LongPressInfo {
    private final String type;
    private final String content;

    public LongPressInfo(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return type + ":" + content;
    }
}
