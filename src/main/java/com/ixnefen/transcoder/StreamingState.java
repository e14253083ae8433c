package com.ixnefen.transcoder;

/**
 * Push state machine. States: -1 destroyed, 0 stopped, 1 ready (capturing, no push), 3 streaming,
 * 4 streaming in the background. A move is refused once destroyed; every other move is allowed.
 */
public class StreamingState {
    public static final int DESTROYED = -1;
    public static final int STOPPED = 0;
    public static final int READY = 1;
    public static final int STREAMING = 3;
    public static final int BACKGROUND_STREAMING = 4;

    private int state = STOPPED;

    public synchronized boolean moveTo(int newState) {
        if (state == DESTROYED) {
            PSLog.e("StreamingState", "moveTo " + newState + " refused, already destroyed");
            return false;
        }
        PSLog.s("StreamingState", "moveTo " + state + " -> " + newState);
        state = newState;
        return true;
    }

    public synchronized int getState() {
        return state;
    }
}
