package com.ixnefen.pi_iroom.utils;

/**
 * log() is true on the first call and then on every n-th call.
 */
public class ThrottleLogger {
    private final int every;
    private long count;

    public ThrottleLogger(int every) {
        this.every = every <= 0 ? 1 : every;
    }

    public synchronized boolean log() {
        return count++ % every == 0;
    }
}
