package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "star": a like; is_first marks the user's first like of the room. */
public final class StarData {

    private boolean is_first;

    public static StarData create(boolean is_first) {
        StarData data = new StarData();
        data.is_first = is_first;
        return data;
    }
}
