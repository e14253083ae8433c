package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "sync": the room's like count and online count. */
public final class SyncData {

    private int star_count;
    private int online_user_count;

    public static SyncData create(int online_user_count) {
        SyncData data = new SyncData();
        data.online_user_count = online_user_count;
        return data;
    }

    public int star_count() {
        return star_count;
    }

    public int online_user_count() {
        return online_user_count;
    }
}
