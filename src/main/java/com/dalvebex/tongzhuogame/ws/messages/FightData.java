package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "fight" on the game matching socket: the fight, the opponent and this user's side. */
public final class FightData {

    private Collaboration fight;
    private MatchUser user;
    private String user_type;

    public Collaboration fight() {
        return fight;
    }

    public MatchUser user() {
        return user;
    }

    public String user_type() {
        return user_type;
    }
}
