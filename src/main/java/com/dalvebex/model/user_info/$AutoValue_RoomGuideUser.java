/*
 * Extends $$AutoValue_RoomGuideUser with a Gson TypeAdapter for a JSON object holding a user, a
 * list of string tags and a room_info. write emits the three keys in a fixed order; read accepts
 * them in any order, seeds each from a settable default, skips unknown keys and ignores null
 * values. The delegate adapters come from the Gson passed in, so BasicUser and RoomInfo are read
 * and written however that Gson instance handles them.
 */
package com.dalvebex.model.user_info;

import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Adds the Gson adapter that reads and writes RoomGuideUser.
 */
abstract class $AutoValue_RoomGuideUser extends $$AutoValue_RoomGuideUser {

    $AutoValue_RoomGuideUser(
            BasicUser user,
            List<String> tags,
            RoomInfo room_info) {
        super(user, tags, room_info);
    }

    /**
     * Reads and writes RoomGuideUser as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RoomGuideUser> {
        private final TypeAdapter<BasicUser> userAdapter;
        private final TypeAdapter<List<String>> tagsAdapter;
        private final TypeAdapter<RoomInfo> room_infoAdapter;
        private BasicUser defaultUser = null;
        private List<String> defaultTags = null;
        private RoomInfo defaultRoom_info = null;

        public GsonTypeAdapter(Gson gson) {
            this.userAdapter = gson.getAdapter(BasicUser.class);
            // The anonymous TypeToken subclass keeps the List<String> element type, which
            // List.class would lose to erasure, so elements are read as strings.
            this.tagsAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            this.room_infoAdapter = gson.getAdapter(RoomInfo.class);
        }

        /**
         * Sets the value read uses when "user" is absent or null; the change applies to every
         * later read by this adapter.
         */
        public GsonTypeAdapter setDefaultUser(BasicUser defaultUser) {
            this.defaultUser = defaultUser;
            return this;
        }

        public GsonTypeAdapter setDefaultTags(List<String> defaultTags) {
            this.defaultTags = defaultTags;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_info(RoomInfo defaultRoom_info) {
            this.defaultRoom_info = defaultRoom_info;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RoomGuideUser object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("user");
            userAdapter.write(jsonWriter, object.user());
            jsonWriter.name("tags");
            // A null tags list reaches the list adapter as null, while an empty list is written as
            // an empty JSON array.
            tagsAdapter.write(jsonWriter, object.tags());
            jsonWriter.name("room_info");
            room_infoAdapter.write(jsonWriter, object.room_info());
            jsonWriter.endObject();
        }

        @Override
        public RoomGuideUser read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            BasicUser user = this.defaultUser;
            List<String> tags = this.defaultTags;
            RoomInfo room_info = this.defaultRoom_info;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping nulls here means "tags": null does not erase defaultTags; the result is
                // null only when the default is null too.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "user":
                        user = userAdapter.read(jsonReader);
                        break;
                    case "tags":
                        // An empty JSON array gives the empty list the delegate returns, not the
                        // default.
                        tags = tagsAdapter.read(jsonReader);
                        break;
                    case "room_info":
                        room_info = room_infoAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Arguments follow the constructor's order: user, tags, room_info.
            return new AutoValue_RoomGuideUser(user, tags, room_info);
        }
    }
}
