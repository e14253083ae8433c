/*
 * Carries one signalling text between two users of a room. create fills all four fields at once;
 * the receiver and sender uids are strings here, while the room id is a long.
 */
package com.dalvebex.tongzhuogame.ws.messages;

/** Streaming-SDK signalling passed between a game page and the room peer. */
public final class GameVoiceRoomData {

    private long room_id;
    private String receiver_uid;
    private String message;
    private String sender_uid;

    public static GameVoiceRoomData create(long room_id, String receiver_uid, String message, String sender_uid) {
        GameVoiceRoomData data = new GameVoiceRoomData();
        data.room_id = room_id;
        data.receiver_uid = receiver_uid;
        data.message = message;
        data.sender_uid = sender_uid;
        return data;
    }

    public String receiver_uid() {
        return receiver_uid;
    }

    public String message() {
        return message;
    }

    public String sender_uid() {
        return sender_uid;
    }
}
