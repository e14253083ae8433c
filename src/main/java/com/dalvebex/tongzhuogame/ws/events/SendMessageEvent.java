package com.dalvebex.tongzhuogame.ws.events;

import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

/**
 * Asks WebSocketService to send a message on the socket of one type: the message as JSON, or
 * messageStr as it is when it is not empty.
 */
public class SendMessageEvent<T> {

    private final WsMessage<T> message;
    private final String messageStr;
    private final int socket_type;

    public SendMessageEvent(WsMessage<T> message, int socket_type) {
        this(message, null, socket_type);
    }

    public SendMessageEvent(WsMessage<T> message, String messageStr, int socket_type) {
        this.message = message;
        this.messageStr = messageStr;
        this.socket_type = socket_type;
    }

    public WsMessage<T> getMessage() {
        return message;
    }

    public String getMessageStr() {
        return messageStr;
    }

    public int getSocket_type() {
        return socket_type;
    }

    @Override
    public String toString() {
        return "SendMessageEvent{socket_type=" + socket_type + ", message=" + message + ", messageStr=" + messageStr + "}";
    }
}
