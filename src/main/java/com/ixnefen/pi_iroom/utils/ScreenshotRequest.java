/*
 * Groups the screenshot targets of one scheduled request under an id from a shared atomic counter:
 * the first request gets 1, each later one the next number.
 */
package com.ixnefen.pi_iroom.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A scheduled screenshot of several streams, under one id.
 */
public class ScreenshotRequest {
    private static final AtomicInteger nextId = new AtomicInteger();

    private final int id = nextId.incrementAndGet();
    private final List<ScreenshotTarget> targets = new ArrayList<>();

    public int getId() {
        return id;
    }

    public synchronized void addTarget(String uid, int requestId) {
        targets.add(new ScreenshotTarget(uid, requestId));
    }

    /**
     * A copy, so callers may loop over it while targets are added.
     */
    public synchronized List<ScreenshotTarget> getTargets() {
        return new ArrayList<>(targets);
    }
}
