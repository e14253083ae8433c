package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "room_description_update" and "room_background_update". */
public final class RoomBasicInfo {

    private String room_background_url;
    private String room_description;
    private String room_description_url;

    /** The room's description as it is now, for its members. */
    public static RoomBasicInfo description(String description, String descriptionUrl) {
        RoomBasicInfo info = new RoomBasicInfo();
        info.room_description = description;
        info.room_description_url = descriptionUrl;
        return info;
    }

    /** The room's picture as it is now, for its members. */
    public static RoomBasicInfo background(String backgroundUrl) {
        RoomBasicInfo info = new RoomBasicInfo();
        info.room_background_url = backgroundUrl;
        return info;
    }

    public String room_background_url() {
        return room_background_url;
    }

    public String room_description() {
        return room_description;
    }

    public String room_description_url() {
        return room_description_url;
    }
}
