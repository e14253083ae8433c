package com.dalvebex.tongzhuogame.helper;

import android.os.SystemClock;

import java.util.ArrayDeque;

/** Allows at most five greetings a minute. */
public final class GreetLimiter {

    private static final int MAX_PER_MINUTE = 5;
    private static final ArrayDeque<Long> greets = new ArrayDeque<>();

    private GreetLimiter() {
    }

    /** True, and counts the greeting, while fewer than five were made in the last minute. */
    public static synchronized boolean canGreet() {
        long now = SystemClock.elapsedRealtime();
        while (!greets.isEmpty() && now - greets.peekFirst() >= 60_000L) {
            greets.pollFirst();
        }
        if (greets.size() >= MAX_PER_MINUTE) {
            return false;
        }
        greets.addLast(now);
        return true;
    }
}
