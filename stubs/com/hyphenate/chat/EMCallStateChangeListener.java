/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

/** Told each change of the voice call's state. */
public interface EMCallStateChangeListener {

    enum CallState {
        IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED, VOICE_PAUSE, VOICE_RESUME
    }

    enum CallError {
        ERROR_NONE, REJECTED, ERROR_UNAVAILABLE, ERROR_BUSY
    }

    void onCallStateChanged(CallState callState, CallError error);
}
