/*
 * Blocks the caller until a latch opens or a task on another thread finishes. Interrupted waits
 * are retried, and the thread's interrupt flag is restored afterwards. Timed waits keep a fixed
 * deadline, so interruptions do not lengthen the total wait. The Handler form of
 * invokeAtFrontUninterruptibly returns null when the handler's thread has quit or the wait times
 * out. It rethrows the task's exception with both stack traces joined.
 */
package com.ixnefen.third_party;

import android.os.Handler;
import android.os.Looper;

import com.ixnefen.transcoder.PSLog;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Running work on another thread and waiting for it, without giving up on interrupts.
 */
public final class ThreadUtils {
    private static final String TAG = "ThreadUtils";

    private ThreadUtils() {
    }

    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean wasInterrupted = false;
        // An interrupt is recorded and the wait resumes, so only the latch ends the loop.
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                wasInterrupted = true;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns false when the latch did not reach zero within timeoutMs.
     */
    public static boolean awaitUninterruptibly(CountDownLatch latch, long timeoutMs) {
        // Example: if 8000 ms are asked and an interrupt comes at 3000 ms, the retry waits only
        // the remaining 5000 ms.
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        boolean wasInterrupted = false;
        boolean result;
        while (true) {
            try {
                result = latch.await(Math.max(0, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
                break;
            } catch (InterruptedException e) {
                wasInterrupted = true;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    /**
     * Runs callable at the front of handler's queue (directly when already on its thread) and
     * waits up to timeoutMs for its result. Null after a timeout; the callable's exception is
     * rethrown.
     */
    public static <V> V invokeAtFrontUninterruptibly(String name, Handler handler, long timeoutMs,
                                                     final Callable<V> callable) {
        // On the handler's own thread the callable runs directly; posting and then waiting there
        // would stall until the timeout, since the queue cannot advance.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // One-element arrays carry the result and the exception out of the lambda; countDown
        // before await returns orders those writes before the reads below.
        final Object[] result = new Object[1];
        final Exception[] exception = new Exception[1];
        final CountDownLatch barrier = new CountDownLatch(1);
        boolean posted = handler.postAtFrontOfQueue(() -> {
            try {
                result[0] = callable.call();
            } catch (Exception e) {
                exception[0] = e;
            }
            barrier.countDown();
        });
        // postAtFrontOfQueue returns false when the looper is exiting, so the task never runs.
        if (!posted) {
            PSLog.e(TAG, name + " not run: the handler's thread has quit");
            return null;
        }
        // After a timeout the task stays queued and may still run later; its result is then
        // discarded.
        if (!awaitUninterruptibly(barrier, timeoutMs)) {
            PSLog.e(TAG, name + " timeout after " + timeoutMs + " ms");
            return null;
        }
        if (exception[0] != null) {
            RuntimeException runtimeException = new RuntimeException(exception[0]);
            // The joined trace shows the task's frames first, then the frames of the waiting
            // caller.
            runtimeException.setStackTrace(concatStackTraces(exception[0].getStackTrace(),
                    runtimeException.getStackTrace()));
            throw runtimeException;
        }
        @SuppressWarnings("unchecked")
        V value = (V) result[0];
        return value;
    }

    public static void invokeAtFrontUninterruptibly(String name, Handler handler, long timeoutMs,
                                                    final Runnable runner) {
        invokeAtFrontUninterruptibly(name, handler, timeoutMs, (Callable<Void>) () -> {
            runner.run();
            return null;
        });
    }

    /**
     * Runs callable on executor and waits up to timeoutMs for its result. Null after a timeout.
     */
    public static <V> V invokeAtFrontUninterruptibly(String name, ExecutorService executor, long timeoutMs,
                                                     Callable<V> callable) {
        Future<V> future = executor.submit(callable);
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        boolean wasInterrupted = false;
        try {
            while (true) {
                try {
                    return future.get(Math.max(0, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    wasInterrupted = true;
                } catch (TimeoutException e) {
                    PSLog.e(TAG, name + " timeout after " + timeoutMs + " ms");
                    // cancel(false) stops a task that has not started but does not interrupt one
                    // already running.
                    future.cancel(false);
                    return null;
                } catch (ExecutionException e) {
                    // The task's own exception is taken out of ExecutionException and rewrapped.
                    throw new RuntimeException(e.getCause());
                }
            }
        } finally {
            if (wasInterrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static StackTraceElement[] concatStackTraces(StackTraceElement[] inner, StackTraceElement[] outer) {
        // The result holds inner.length + outer.length elements, with inner first.
        StackTraceElement[] combined = new StackTraceElement[inner.length + outer.length];
        System.arraycopy(inner, 0, combined, 0, inner.length);
        System.arraycopy(outer, 0, combined, inner.length, outer.length);
        return combined;
    }
}
