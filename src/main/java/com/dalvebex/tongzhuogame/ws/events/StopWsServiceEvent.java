package com.dalvebex.tongzhuogame.ws.events;

/** Asks WebSocketService to close the socket of one type. */
public class StopWsServiceEvent {

    private final int socket_type;

    public StopWsServiceEvent(int socket_type) {
        this.socket_type = socket_type;
    }

    public int getSocket_type() {
        return socket_type;
    }
}
