package com.dalvebex.tongzhuogame.ui.live.message_cache;

import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.util.ArrayDeque;

/**
 * The gift messages of a game waiting for their animation, oldest first, at most CAPACITY.
 */
public class ChatMessageCache {

    static final int CAPACITY = 50;

    private final ArrayDeque<WsMessage<GiftData>> messages = new ArrayDeque<>();

    /** Tells whether the message was kept (false when full). */
    public synchronized boolean offer(WsMessage<GiftData> message) {
        if (messages.size() >= CAPACITY) {
            return false;
        }
        messages.add(message);
        return true;
    }

    /** The oldest message, or null. */
    public synchronized WsMessage<GiftData> poll() {
        return messages.poll();
    }
}
