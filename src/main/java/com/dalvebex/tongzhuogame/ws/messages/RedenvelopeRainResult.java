package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "redenvelope_rain_res": what the user caught in the rain. */
public final class RedenvelopeRainResult {

    private int redenvelope_count;
    private int bind_coins;

    public int redenvelope_count() {
        return redenvelope_count;
    }

    public int bind_coins() {
        return bind_coins;
    }
}
