/*
 * Runs tasks through a Handler on the main looper; postWindowTask posts the same way as post.
 */
package com.ixnefen.pi_iroom.impl;

import android.os.Handler;
import android.os.Looper;

import com.ixnefen.pi_iroom.api.UiTaskRunner;

/**
 * Runs tasks on the Android main thread.
 */
public class AndroidUiTaskRunner implements UiTaskRunner {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Runnable task) {
        handler.post(task);
    }

    @Override
    public Object postDelayed(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
        // The Runnable itself serves as the handle. cancel therefore removes every pending post of
        // that Runnable on this handler, not only this one.
        return task;
    }

    @Override
    public void cancel(Object handle) {
        if (handle instanceof Runnable) {
            handler.removeCallbacks((Runnable) handle);
        }
    }

    @Override
    public void postWindowTask(Runnable task) {
        handler.post(task);
    }

    @Override
    public void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once, before this call returns; on any other thread
        // it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
