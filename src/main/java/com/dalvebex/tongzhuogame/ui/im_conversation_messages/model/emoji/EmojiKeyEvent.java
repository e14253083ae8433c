package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji;

/**
 * A key of the emoji panel: an emoji's code point, 0 for backspace, -1 for none.
 */
public class EmojiKeyEvent {
    private final int code;

    public EmojiKeyEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
