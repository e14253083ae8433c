package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "leave": the host leaves the room for a while. */
public final class LeaveData {

    private String reason;

    public static LeaveData create(String reason) {
        LeaveData data = new LeaveData();
        data.reason = reason;
        return data;
    }
}
