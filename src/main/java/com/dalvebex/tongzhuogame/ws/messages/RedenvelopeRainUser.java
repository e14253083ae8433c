package com.dalvebex.tongzhuogame.ws.messages;

/** One user of "redenvelope_rain_announcement": how many envelopes and coins they caught. */
public final class RedenvelopeRainUser {

    private long uid;
    private String username;
    private int redenvelope_count;
    private int bind_coins;

    public long uid() {
        return uid;
    }

    public String username() {
        return username;
    }

    public int redenvelope_count() {
        return redenvelope_count;
    }

    public int bind_coins() {
        return bind_coins;
    }
}
