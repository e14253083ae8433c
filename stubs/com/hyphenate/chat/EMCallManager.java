/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain stand-in for 1:1 voice calls: no audio, only the call's states. A call reaches the
 * callee's client if the callee is logged in and not in a call; that client broadcasts the
 * incoming-call action (extras "from", "to", "type" = "voice" and "ext", the caller's text) and
 * both sides go CONNECTING, CONNECTED; answerCall() makes both ACCEPTED; rejectCall(), endCall()
 * or a logout end it on both sides (DISCONNECTED, then IDLE).
 */
public class EMCallManager {

    private static final String INCOMING_CALL_ACTION = "com.hyphenate.chat.INCOMING_CALL";

    private final EMClient client;
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private CallState state = CallState.IDLE;
    private String peer;
    private boolean incoming;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public synchronized CallState getCallState() {
        return state;
    }

    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** Calls the user; ext travels with the call. Fails while this client is in a call. */
    public void makeVoiceCall(String username, String ext) throws HyphenateException {
        String user = client.requireUser();
        synchronized (this) {
            if (state != CallState.IDLE) {
                throw new HyphenateException(EMError.CALL_BUSY, "already in a call");
            }
            state = CallState.CONNECTING;
            peer = username;
            incoming = false;
        }
        tell(CallState.CONNECTING, CallError.ERROR_NONE);
        EMClient callee = client.server().onlineClient(username);
        if (callee == null || callee == client) {
            end(CallError.ERROR_UNAVAILABLE);
        } else if (!callee.callManager().ring(user, ext)) {
            end(CallError.ERROR_BUSY);
        } else {
            moveTo(CallState.CONNECTED);
            callee.callManager().moveTo(CallState.CONNECTED);
        }
    }

    /** Answers the incoming call. */
    public void answerCall() throws HyphenateException {
        EMCallManager other = requireCall(true);
        moveTo(CallState.ACCEPTED);
        if (other != null) {
            other.moveTo(CallState.ACCEPTED);
        }
    }

    /** Turns the incoming call down. */
    public void rejectCall() throws HyphenateException {
        EMCallManager other = requireCall(true);
        end(CallError.REJECTED);
        if (other != null) {
            other.end(CallError.REJECTED);
        }
    }

    public void endCall() throws HyphenateException {
        EMCallManager other = requireCall(false);
        end(CallError.ERROR_NONE);
        if (other != null) {
            other.end(CallError.ERROR_NONE);
        }
    }

    /** Tells the other side that this side's voice stopped. */
    public void pauseVoiceTransfer() throws HyphenateException {
        EMCallManager other = requireAccepted();
        if (other != null) {
            other.tell(CallState.VOICE_PAUSE, CallError.ERROR_NONE);
        }
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        EMCallManager other = requireAccepted();
        if (other != null) {
            other.tell(CallState.VOICE_RESUME, CallError.ERROR_NONE);
        }
    }

    /** Ends a call that is going on, on both sides (at logout). */
    void hangUp() {
        EMCallManager other;
        synchronized (this) {
            if (state == CallState.IDLE) {
                return;
            }
            other = peerManager();
        }
        end(CallError.ERROR_NONE);
        if (other != null) {
            other.end(CallError.ERROR_UNAVAILABLE);
        }
    }

    private boolean ring(String caller, String ext) {
        synchronized (this) {
            if (state != CallState.IDLE) {
                return false;
            }
            state = CallState.CONNECTING;
            peer = caller;
            incoming = true;
        }
        tell(CallState.CONNECTING, CallError.ERROR_NONE);
        broadcastIncomingCall(caller, ext);
        return true;
    }

    private synchronized EMCallManager requireCall(boolean mustBeIncoming) throws HyphenateException {
        if (state == CallState.IDLE || (mustBeIncoming && (!incoming || state == CallState.ACCEPTED))) {
            throw new HyphenateException(EMError.CALL_INVALID_STATE, "no such call: " + state);
        }
        return peerManager();
    }

    private synchronized EMCallManager requireAccepted() throws HyphenateException {
        if (state != CallState.ACCEPTED) {
            throw new HyphenateException(EMError.CALL_INVALID_STATE, "call not accepted: " + state);
        }
        return peerManager();
    }

    private EMCallManager peerManager() {
        EMClient other = peer == null ? null : client.server().onlineClient(peer);
        return other == null || other == client ? null : other.callManager();
    }

    private void moveTo(CallState newState) {
        synchronized (this) {
            if (state == CallState.IDLE) {
                return;
            }
            state = newState;
        }
        tell(newState, CallError.ERROR_NONE);
    }

    private void end(CallError error) {
        synchronized (this) {
            if (state == CallState.IDLE) {
                return;
            }
            state = CallState.IDLE;
            peer = null;
        }
        tell(CallState.DISCONNECTED, error);
    }

    private void tell(CallState callState, CallError error) {
        for (EMCallStateChangeListener listener : listeners) {
            listener.onCallStateChanged(callState, error);
        }
    }

    /** Broadcasts the incoming call in the process's Android application, if there is one. */
    private void broadcastIncomingCall(String caller, String ext) {
        Object application;
        try {
            application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return;
        }
        if (application instanceof Context) {
            ((Context) application).sendBroadcast(new Intent(INCOMING_CALL_ACTION)
                    .putExtra("from", caller)
                    .putExtra("to", client.getCurrentUser())
                    .putExtra("type", "voice")
                    .putExtra("ext", ext));
        }
    }
}
