package com.dalvebex.tongzhuogame.ui.live;

import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;

/**
 * The room the user is in now (as viewer or host), for screens that are not handed it.
 */
public final class LiveRoomHolder {

    private static volatile RoomInfo room;
    private static volatile int mode;
    private static volatile long startTime;
    private static volatile SenderInfo senderInfo;

    private LiveRoomHolder() {
    }

    /** The current room, or null outside rooms. */
    public static RoomInfo getRoom() {
        return room;
    }

    public static void setRoomInfo(RoomInfo roomInfo) {
        room = roomInfo;
    }

    public static int getMode() {
        return mode;
    }

    public static void setMode(int liveMode) {
        mode = liveMode;
    }

    /** When the hosted room started, in milliseconds. */
    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }

    /** The host's own sender info in the room, kept while hosting. */
    public static SenderInfo getSenderInfo() {
        return senderInfo;
    }

    public static void setSenderInfo(SenderInfo info) {
        senderInfo = info;
    }

    public static void clear() {
        room = null;
        mode = 0;
        startTime = 0;
        senderInfo = null;
    }
}
