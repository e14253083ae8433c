package com.dalvebex.tongzhuogame.ws.messages;

/** What a reward box held. */
public final class RewardsData {

    private String name;

    public String name() {
        return name;
    }
}
