package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "error": what the server refused. */
public final class WsError {

    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }
}
