package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "stream_change": streaming-SDK signalling from one room peer to the others. */
public final class IRoomForward {

    private long from;
    private String message;

    public static IRoomForward create(long from, String message) {
        IRoomForward forward = new IRoomForward();
        forward.from = from;
        forward.message = message;
        return forward;
    }

    public long from() {
        return from;
    }

    public String message() {
        return message;
    }
}
