package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "room_password_update": the new password, empty when the room is opened. */
public final class RoomPasswordData {

    private String password;

    public String password() {
        return password;
    }
}
