package com.dalvebex.tongzhuogame.ui.live.live_viewer.event;

/** A voice-room action: type 1 with a user's uid, type 2 with a room id, other types alone. */
public class VoiceChatEvent {
    private final int type;
    private final long uid;
    private final long roomId;

    public VoiceChatEvent(int type) {
        this(type, 0L);
    }

    public VoiceChatEvent(int type, long id) {
        this.type = type;
        this.uid = type == 2 ? 0L : id;
        this.roomId = type == 2 ? id : 0L;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getRoomId() {
        return roomId;
    }
}
