package com.dalvebex.tongzhuogame.ws.messages;

import java.util.List;

/** Data of "chat_history": the room's latest messages, oldest first. */
public final class ChatHistory {

    private List<WsMessage> records;

    public List<WsMessage> records() {
        return records;
    }
}
