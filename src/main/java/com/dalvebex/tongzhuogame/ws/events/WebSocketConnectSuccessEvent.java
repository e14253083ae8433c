package com.dalvebex.tongzhuogame.ws.events;

/** Posted by WebSocketService when the socket of one type has opened. */
public class WebSocketConnectSuccessEvent {

    private final int socket_type;

    public WebSocketConnectSuccessEvent(int socket_type) {
        this.socket_type = socket_type;
    }

    public int getSocket_type() {
        return socket_type;
    }
}
