package com.dalvebex.tongzhuogame.helper;

/** Shortens a name to at most max characters, marking the cut with an ellipsis. */
public final class TextTruncator {

    private TextTruncator() {
    }

    public static String truncate(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "…";
    }
}
