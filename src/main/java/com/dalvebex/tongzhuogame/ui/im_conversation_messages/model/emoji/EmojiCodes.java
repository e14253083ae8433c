package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji;

/**
 * The emoji of the panel, by their code points.
 */
public final class EmojiCodes {

    /** The panel's emoji: the faces block. */
    public static final int FIRST = 0x1F600;
    public static final int COUNT = 0x50;

    private EmojiCodes() {
    }

    public static String toEmoji(int code) {
        return new String(Character.toChars(code));
    }
}
