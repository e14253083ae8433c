package com.dalvebex.common.utils.net;

/**
 * Posted on the EventBus when a session could not be renewed; code says which (20101: the chat
 * service login failed again).
 */
public class TokenErrorEvent {

    private final int mCode;

    public TokenErrorEvent(int code) {
        mCode = code;
    }

    public int code() {
        return mCode;
    }
}
