/*
 * Wraps the app's mixer callback so each event is logged on the thread that reports it and then
 * handed, with the same arguments, to the UI thread through UiTaskRunner. A null app callback is
 * allowed: events are still logged and posted, and the posted task does nothing.
 */
package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.UiTaskRunner;

/**
 * Delivers mixer events to the app's MixerCallback on the UI thread.
 */
public class MixerCallbackAdapter implements PIiRoomShared.MixerCallback {
    private static final String TAG = "MixerCallback";
    private final UiTaskRunner uiTaskRunner;
    private final PIiRoomShared.MixerCallback callback;
    private final Logger logger;

    public MixerCallbackAdapter(UiTaskRunner uiTaskRunner, PIiRoomShared.MixerCallback callback, Logger logger) {
        this.uiTaskRunner = uiTaskRunner;
        this.callback = callback;
        this.logger = logger;
    }

    @Override
    public void onMetronomeStopped() {
        logger.s(TAG, "onMetronomeStopped");
        // Because of the post, the app sees each event after this method returns, in the order
        // UiTaskRunner runs its tasks.
        uiTaskRunner.post(() -> {
            if (callback != null) callback.onMetronomeStopped();
        });
    }

    @Override
    public void onMixerMusicError(int ssrc, int code) {
        logger.s(TAG, "onMixerMusicError " + ssrc + " " + code);
        uiTaskRunner.post(() -> {
            if (callback != null) callback.onMixerMusicError(ssrc, code);
        });
    }

    @Override
    public void onMixerMusicFinished(int ssrc) {
        logger.s(TAG, "onMixerMusicFinished " + ssrc);
        uiTaskRunner.post(() -> {
            if (callback != null) callback.onMixerMusicFinished(ssrc);
        });
    }

    @Override
    public void onMixerMusicStart() {
        logger.s(TAG, "onMixerMusicStart");
        uiTaskRunner.post(() -> {
            if (callback != null) callback.onMixerMusicStart();
        });
    }

    @Override
    public void onProgressChanged(long progress, float percent) {
        // Progress is the only event not logged here; it is posted like the others.
        uiTaskRunner.post(() -> {
            if (callback != null) callback.onProgressChanged(progress, percent);
        });
    }
}
