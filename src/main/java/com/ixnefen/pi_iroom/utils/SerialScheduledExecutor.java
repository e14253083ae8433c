package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.api.Logger;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * A scheduled executor whose tasks run one at a time, in order, on its own threads. An exception a
 * task throws is logged instead of being kept silently in its future.
 */
public class SerialScheduledExecutor extends ScheduledThreadPoolExecutor {
    private static final String TAG = "SerialExecutor";
    private final Logger logger;

    public SerialScheduledExecutor(int threads, Logger logger) {
        super(threads, r -> {
            Thread thread = new Thread(r, "PIiRoomPeer-worker");
            thread.setDaemon(true);
            return thread;
        });
        this.logger = logger;
        setRemoveOnCancelPolicy(true);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (t == null && r instanceof Future<?> && ((Future<?>) r).isDone()) {
            try {
                ((Future<?>) r).get();
            } catch (CancellationException e) {
                // cancelled tasks are expected
            } catch (ExecutionException e) {
                t = e.getCause();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (t != null) {
            logger.e(TAG, "task failed: " + ExceptionUtils.getStackTrace(t));
        }
    }
}
