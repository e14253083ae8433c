package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "opponent_change": the host's new opponent, or none. */
public final class ReceiveOpponentData {

    private SenderInfo opponent_user_info;

    public SenderInfo opponent_user_info() {
        return opponent_user_info;
    }
}
