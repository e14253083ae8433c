package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.data.SigMessage;

/**
 * Receives what the signal client gets for the room: a refresh once the rooms are registered, and
 * the SDK messages.
 */
public interface MessageRouter {

    void refreshNow();

    void onMessage(SigMessage message);
}
