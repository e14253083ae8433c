/*
 * Passes one preview size change to every added callback, posting the loop to the main thread's
 * Handler so listeners run there whatever thread reported the size.
 */
package com.ixnefen.transcoder.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixnefen.transcoder.TranscoderCallbacks;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes preview size changes to every added callback, on the main thread.
 */
public class PreviewCallbackDispatcher implements TranscoderCallbacks.PreviewCallback {
    private final CopyOnWriteArrayList<TranscoderCallbacks.PreviewCallback> callbacks =
            new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void add(TranscoderCallbacks.PreviewCallback callback) {
        // Adding itself would make each change post again without end; addIfAbsent ignores
        // duplicates.
        if (callback != null && callback != this) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void remove(TranscoderCallbacks.PreviewCallback callback) {
        callbacks.remove(callback);
    }

    public void clear() {
        callbacks.clear();
    }

    @Override
    public void onPreviewSizeChanged(int width, int height) {
        // The copy-on-write list lets callbacks be added or removed meanwhile; the loop sees the
        // list as it is when the post runs, not when it was made.
        mainHandler.post(() -> {
            for (TranscoderCallbacks.PreviewCallback callback : callbacks) {
                callback.onPreviewSizeChanged(width, height);
            }
        });
    }
}
