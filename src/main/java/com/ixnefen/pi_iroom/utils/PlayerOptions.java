package com.ixnefen.pi_iroom.utils;

/**
 * Timing options handed to a new player: how it was started (pit type: 1 from a room refresh, 2
 * from a join message) and the ticks of the room join, of the trigger and of the player's
 * creation.
 */
public class PlayerOptions {
    private final long joinTick;
    private final long triggerTick;
    private final long createTick;
    private final int type;

    public PlayerOptions(long joinTick, long triggerTick, long createTick, int type) {
        this.joinTick = joinTick;
        this.triggerTick = triggerTick;
        this.createTick = createTick;
        this.type = type;
    }

    public long pitType() {
        return type;
    }

    public long pcbTick() {
        return joinTick;
    }

    public long plcTick() {
        return triggerTick;
    }

    public long papTick() {
        return createTick;
    }

    @Override
    public String toString() {
        return "PlayerOptions{type=" + type + ", join=" + joinTick + ", trigger=" + triggerTick + ", create=" + createTick + "}";
    }
}
