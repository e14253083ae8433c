package com.dalvebex.tongzhuogame.ui.live;

/** The user with this uid is speaking in the room. */
public class SpeakEvent {
    private final long uid;

    private SpeakEvent(long uid) {
        this.uid = uid;
    }

    public static SpeakEvent create(long uid) {
        return new SpeakEvent(uid);
    }

    public long getUid() {
        return uid;
    }
}
