package com.ixnefen.transcoder.utils;

/**
 * Counts occurrences and says when one is worth logging: the first, then every interval-th.
 */
public class ThrottleLogger {
    private final int interval;
    private int occurs;
    private long firstMs;
    private long lastMs;

    public ThrottleLogger(int interval) {
        this.interval = interval;
    }

    public synchronized boolean log() {
        long now = System.currentTimeMillis();
        if (occurs == 0) {
            firstMs = now;
        }
        lastMs = now;
        occurs++;
        return occurs == 1 || occurs % interval == 0;
    }

    public synchronized int occurs() {
        return occurs;
    }

    /**
     * Occurrences per second since the first one.
     */
    public synchronized float averageInterval() {
        long span = lastMs - firstMs;
        return span <= 0 ? 0f : (occurs - 1) * 1000f / span;
    }

    public synchronized void reset() {
        occurs = 0;
        firstMs = lastMs = 0;
    }
}
