package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "redenvelope_rain_start": the rain and how many seconds it lasts. */
public final class RedenvelopeRainInfo {

    private long redenvelope_rain_id;
    private int duration;

    public long redenvelope_rain_id() {
        return redenvelope_rain_id;
    }

    public int duration() {
        return duration;
    }
}
