package com.dalvebex.tongzhuogame.ui.live.live_viewer.event;

/** An in-room event as sent through the room SDK, read from its JSON (type 31 volumes, 32 ids). */
public class IAEvent {
    private int type;
    private String content;

    public int type() {
        return type;
    }

    public String content() {
        return content;
    }
}
