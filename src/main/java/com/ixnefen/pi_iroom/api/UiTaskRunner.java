package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Runs tasks on the platform's UI thread. Window tasks (views and players) go through
 * postWindowTask, in the order they were posted.
 */
@ObjectiveCName("PIUiTaskRunner")
public interface UiTaskRunner {

    @ObjectiveCName("post:")
    void post(Runnable task);

    /**
     * Returns a handle for cancel.
     */
    @ObjectiveCName("postDelayed:delayMs:")
    Object postDelayed(Runnable task, long delayMs);

    @ObjectiveCName("cancel:")
    void cancel(Object handle);

    @ObjectiveCName("postWindowTask:")
    void postWindowTask(Runnable task);

    /**
     * Runs the task at once when called on the UI thread, otherwise posts it.
     */
    @ObjectiveCName("runOnUiThread:")
    void runOnUiThread(Runnable task);
}
