package com.ixnefen.pi_iroom.utils;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs an action, then schedules itself again after the interval until it has run count times.
 * The pending future is kept in the shared set so the owner can cancel it.
 */
public class ScheduledRetryTask implements Runnable {
    private final ScheduledExecutorService executor;
    private final Set<ScheduledFuture<?>> futures;
    private final int intervalMs;
    private final Runnable action;
    private int remaining;
    private ScheduledFuture<?> future;

    public ScheduledRetryTask(ScheduledExecutorService executor, Set<ScheduledFuture<?>> futures, int intervalMs,
                              int count, Runnable action) {
        this.executor = executor;
        this.futures = futures;
        this.intervalMs = intervalMs;
        this.remaining = count;
        this.action = action;
    }

    public synchronized void setFuture(ScheduledFuture<?> future) {
        this.future = future;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (future != null) {
                futures.remove(future);
                future = null;
            }
            if (remaining <= 0) {
                return;
            }
            remaining--;
        }
        action.run();
        synchronized (this) {
            if (remaining > 0 && !executor.isShutdown()) {
                future = executor.schedule(this, intervalMs, TimeUnit.MILLISECONDS);
                futures.add(future);
            }
        }
    }
}
