package com.dalvebex.tongzhuogame.ws.messages;

/** A message of the game matching socket: its type and its data (CollaborationData, FightData). */
public class MessageBody {

    private final String type;
    private final Object data;

    public MessageBody(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }
}
