/*
 * Models one websocket frame and converts it to and from JSON. Every constructor funnels into the
 * six-field one and leaves unused fields null. Incoming frames are read as a JSON tree first,
 * because the class of the data depends on the type field, which MessageTypes.dataType maps to a
 * target type. The sender's profile is parsed with the SenderInfo adapter.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import com.dalvebex.tongzhuogame.ws.type.MessageTypes;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One websocket message: {"type", "room_id", "data", "sender_uid", "receiver_uid", "sender_info"}.
 * Its data is read as the class that {@link MessageTypes} gives for its type.
 */
public class WsMessage<T> {

    private final String type;
    private final Long room_id;
    private final T data;
    private final Long sender_uid;
    private final Long receiver_uid;
    private final SenderInfo sender_info;

    public WsMessage(String type, Long room_id, T data, Long sender_uid, Long receiver_uid,
                     SenderInfo sender_info) {
        this.type = type;
        this.room_id = room_id;
        this.data = data;
        this.sender_uid = sender_uid;
        this.receiver_uid = receiver_uid;
        this.sender_info = sender_info;
    }

    public WsMessage(String type, Long room_id, T data, Long sender_uid) {
        this(type, room_id, data, sender_uid, null, null);
    }

    /** A message addressed to one user of the room: no data. */
    public WsMessage(String type, long room_id, long sender_uid, long receiver_uid) {
        this(type, room_id, null, sender_uid, receiver_uid, null);
    }

    public WsMessage(String type, long room_id, long sender_uid) {
        this(type, room_id, null, sender_uid, null, null);
    }

    /**
     * With a primitive long room id, the (String, long, long) constructor is chosen. A boxed Long
     * or any other object as the second argument matches this one instead and becomes the data,
     * with no room id.
     */
    public WsMessage(String type, T data, long sender_uid) {
        this(type, null, data, sender_uid, null, null);
    }

    public WsMessage(String type, long sender_uid) {
        this(type, null, null, sender_uid, null, null);
    }

    public String getType() {
        return type;
    }

    public Long getRoom_id() {
        return room_id;
    }

    public T getData() {
        return data;
    }

    public Long getSender_uid() {
        return sender_uid;
    }

    public Long getReceiver_uid() {
        return receiver_uid;
    }

    public SenderInfo getSender_info() {
        return sender_info;
    }

    @Override
    public String toString() {
        // The sender info is left out of this text.
        return "WsMessage{type=" + type + ", room_id=" + room_id + ", data=" + data
                + ", sender_uid=" + sender_uid + ", receiver_uid=" + receiver_uid + "}";
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static TypeAdapter<WsMessage> typeAdapter(final Gson gson) {
        return new TypeAdapter<WsMessage>() {
            @Override
            public void write(JsonWriter out, WsMessage value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                JsonObject json = new JsonObject();
                json.addProperty("type", value.type);
                // addProperty turns a null room id, sender or receiver into a JSON null entry,
                // while null data and a null sender info are left out of the object altogether.
                json.addProperty("room_id", value.room_id);
                if (value.data != null) {
                    json.add("data", gson.toJsonTree(value.data));
                }
                json.addProperty("sender_uid", value.sender_uid);
                json.addProperty("receiver_uid", value.receiver_uid);
                if (value.sender_info != null) {
                    json.add("sender_info", gson.toJsonTree(value.sender_info, SenderInfo.class));
                }
                gson.getAdapter(JsonElement.class).write(out, json);
            }

            @Override
            public WsMessage read(JsonReader in) throws IOException {
                JsonElement element = gson.getAdapter(JsonElement.class).read(in);
                if (element == null || !element.isJsonObject()) {
                    // JSON null, arrays and bare values yield a null message rather than an
                    // exception.
                    return null;
                }
                JsonObject json = element.getAsJsonObject();
                String type = string(json, "type");
                // The type chooses the data class: "star" maps to StarData, while an unknown type
                // reads as Object, which Gson turns into maps, lists, strings and Doubles.
                Object data = json.has("data") ? gson.fromJson(json.get("data"), MessageTypes.dataType(type)) : null;
                JsonElement sender = json.get("sender_info");
                // The message is built raw, so the caller's type argument is never checked here;
                // asking for the wrong data class surfaces only where the caller casts.
                return new WsMessage(type, number(json, "room_id"), data, number(json, "sender_uid"),
                        number(json, "receiver_uid"),
                        sender == null || sender.isJsonNull() ? null : gson.fromJson(sender, SenderInfo.class));
            }
        };
    }

    private static String string(JsonObject json, String name) {
        JsonElement e = json.get(name);
        // Returns the element as text, so a numeric type field comes back as its digits.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Long number(JsonObject json, String name) {
        JsonElement e = json.get(name);
        // Numbers and numeric strings are treated alike: 42 and "42" both give 42, while "" or a
        // missing field gives null.
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsLong();
    }
}
