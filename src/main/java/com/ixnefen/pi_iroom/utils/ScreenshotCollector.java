package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the results of the screenshots of one request and reports once under the request id:
 * success with the saved paths (comma separated) when all of them succeeded, else the first failure
 * or cancel.
 */
public class ScreenshotCollector implements ScheduledScreenshotCallback {
    private final int count;
    private final ScheduledScreenshotCallback callback;
    private final int requestId;
    private final List<String> paths = new ArrayList<>();
    private boolean finished;

    public ScreenshotCollector(int count, ScheduledScreenshotCallback callback, int requestId) {
        this.count = count;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void onCancel(int id) {
        if (finish()) {
            callback.onCancel(requestId);
        }
    }

    @Override
    public void onFail(int id) {
        if (finish()) {
            callback.onFail(requestId);
        }
    }

    @Override
    public void onSuccess(int id, String path) {
        String result;
        synchronized (this) {
            if (finished) {
                return;
            }
            paths.add(path);
            if (paths.size() < count) {
                return;
            }
            finished = true;
            result = TextUtils.join(",", paths);
        }
        callback.onSuccess(requestId, result);
    }

    private synchronized boolean finish() {
        if (finished) {
            return false;
        }
        finished = true;
        return true;
    }
}
