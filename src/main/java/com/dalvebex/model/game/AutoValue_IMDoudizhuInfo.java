/*
 * Converts IMDoudizhuInfo values to and from a nine-key JSON object. The keys hold five nullable
 * strings, a long uid, a list of long joined_uids, a boolean self_joined and a status string. The
 * nested Gson adapter fetches one delegate adapter per key when it is constructed, including a
 * list adapter whose elements are typed as Long. Chainable setters change the per-key fallbacks
 * that read starts from. read replaces a fallback only for a key present with a non-null value,
 * then passes the nine results to the superclass constructor. write emits all nine keys in
 * declaration order.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Concrete value class; the constructor forwards all nine values, in declaration order, to the
 * superclass.
 */
final class AutoValue_IMDoudizhuInfo extends $AutoValue_IMDoudizhuInfo {

    AutoValue_IMDoudizhuInfo(
            @Nullable String group_fight_msg_id,
            @Nullable String game_id,
            @Nullable String game_name,
            @Nullable String game_icon_url,
            @Nullable String game_room_id,
            long uid,
            @Nullable List<Long> joined_uids,
            boolean self_joined,
            @Nullable String status) {
        super(group_fight_msg_id, game_id, game_name, game_icon_url, game_room_id, uid, joined_uids, self_joined, status);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<IMDoudizhuInfo> {
        private final TypeAdapter<String> group_fight_msg_idAdapter;
        private final TypeAdapter<String> game_idAdapter;
        private final TypeAdapter<String> game_nameAdapter;
        private final TypeAdapter<String> game_icon_urlAdapter;
        private final TypeAdapter<String> game_room_idAdapter;
        private final TypeAdapter<Long> uidAdapter;
        /**
         * Delegate for joined_uids that reads and writes a JSON array of numbers as a List of
         * Long.
         */
        private final TypeAdapter<List<Long>> joined_uidsAdapter;
        private final TypeAdapter<Boolean> self_joinedAdapter;
        private final TypeAdapter<String> statusAdapter;
        /**
         * Fallbacks for a missing or null key: null for the strings and the list, 0 for uid, false
         * for self_joined.
         */
        private String defaultGroup_fight_msg_id = null;
        private String defaultGame_id = null;
        private String defaultGame_name = null;
        private String defaultGame_icon_url = null;
        private String defaultGame_room_id = null;
        private long defaultUid = 0L;
        /**
         * The list fallback is stored by reference; read passes that same reference on for any
         * input without joined_uids.
         */
        private List<Long> defaultJoined_uids = null;
        private boolean defaultSelf_joined = false;
        private String defaultStatus = null;

        /**
         * Each delegate is fetched once here and reused by every read and write on this adapter.
         */
        public GsonTypeAdapter(Gson gson) {
            this.group_fight_msg_idAdapter = gson.getAdapter(String.class);
            this.game_idAdapter = gson.getAdapter(String.class);
            this.game_nameAdapter = gson.getAdapter(String.class);
            this.game_icon_urlAdapter = gson.getAdapter(String.class);
            this.game_room_idAdapter = gson.getAdapter(String.class);
            this.uidAdapter = gson.getAdapter(Long.class);
            // The anonymous TypeToken subclass keeps the List<Long> type argument at runtime, so
            // Gson builds a collection adapter whose elements are read as Long rather than as
            // untyped numbers.
            this.joined_uidsAdapter = gson.getAdapter(new TypeToken<List<Long>>() {});
            this.self_joinedAdapter = gson.getAdapter(Boolean.class);
            this.statusAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultGroup_fight_msg_id(String defaultGroup_fight_msg_id) {
            this.defaultGroup_fight_msg_id = defaultGroup_fight_msg_id;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_id(String defaultGame_id) {
            this.defaultGame_id = defaultGame_id;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_name(String defaultGame_name) {
            this.defaultGame_name = defaultGame_name;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_icon_url(String defaultGame_icon_url) {
            this.defaultGame_icon_url = defaultGame_icon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_room_id(String defaultGame_room_id) {
            this.defaultGame_room_id = defaultGame_room_id;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        /**
         * Sets the joined_uids fallback and returns this for chaining; a later read of input
         * lacking the key, or giving it as null, returns this list.
         */
        public GsonTypeAdapter setDefaultJoined_uids(List<Long> defaultJoined_uids) {
            this.defaultJoined_uids = defaultJoined_uids;
            return this;
        }

        public GsonTypeAdapter setDefaultSelf_joined(boolean defaultSelf_joined) {
            this.defaultSelf_joined = defaultSelf_joined;
            return this;
        }

        public GsonTypeAdapter setDefaultStatus(String defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, IMDoudizhuInfo object) throws IOException {
            // A null value is written as a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All nine keys are written each time in fixed order; a null joined_uids is handed to
            // the list delegate, which writes a JSON null.
            jsonWriter.beginObject();
            jsonWriter.name("group_fight_msg_id");
            group_fight_msg_idAdapter.write(jsonWriter, object.group_fight_msg_id());
            jsonWriter.name("game_id");
            game_idAdapter.write(jsonWriter, object.game_id());
            jsonWriter.name("game_name");
            game_nameAdapter.write(jsonWriter, object.game_name());
            jsonWriter.name("game_icon_url");
            game_icon_urlAdapter.write(jsonWriter, object.game_icon_url());
            jsonWriter.name("game_room_id");
            game_room_idAdapter.write(jsonWriter, object.game_room_id());
            jsonWriter.name("uid");
            // uid and self_joined are boxed to Long and Boolean for their delegates.
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("joined_uids");
            joined_uidsAdapter.write(jsonWriter, object.joined_uids());
            jsonWriter.name("self_joined");
            self_joinedAdapter.write(jsonWriter, object.self_joined());
            jsonWriter.name("status");
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.endObject();
        }

        @Override
        public IMDoudizhuInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and read returns null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Every field begins at its fallback, so keys the loop never sees keep those values.
            String group_fight_msg_id = this.defaultGroup_fight_msg_id;
            String game_id = this.defaultGame_id;
            String game_name = this.defaultGame_name;
            String game_icon_url = this.defaultGame_icon_url;
            String game_room_id = this.defaultGame_room_id;
            long uid = this.defaultUid;
            List<Long> joined_uids = this.defaultJoined_uids;
            boolean self_joined = this.defaultSelf_joined;
            String status = this.defaultStatus;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is skipped rather than stored, which also keeps a null from
                // being unboxed into uid or self_joined.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Example: {"uid":9,"joined_uids":[1,2],"self_joined":true} gives uid 9, a
                // two-element list holding 1 and 2, and self_joined true; the six string fields
                // keep their fallbacks. If a key repeats, the last value wins.
                switch (_name) {
                    case "group_fight_msg_id": {
                        group_fight_msg_id = group_fight_msg_idAdapter.read(jsonReader);
                        break;
                    }
                    case "game_id": {
                        game_id = game_idAdapter.read(jsonReader);
                        break;
                    }
                    case "game_name": {
                        game_name = game_nameAdapter.read(jsonReader);
                        break;
                    }
                    case "game_icon_url": {
                        game_icon_url = game_icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "game_room_id": {
                        game_room_id = game_room_idAdapter.read(jsonReader);
                        break;
                    }
                    case "uid": {
                        uid = uidAdapter.read(jsonReader);
                        break;
                    }
                    case "joined_uids": {
                        // An empty JSON array gives an empty list, not the fallback; only a
                        // missing or null key falls back.
                        joined_uids = joined_uidsAdapter.read(jsonReader);
                        break;
                    }
                    case "self_joined": {
                        self_joined = self_joinedAdapter.read(jsonReader);
                        break;
                    }
                    case "status": {
                        status = statusAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // An unknown key's value is skipped in full, nested content included.
                        jsonReader.skipValue();
                    }
                }
            }
            // Closing the object after the loop leaves the reader positioned just past it.
            jsonReader.endObject();
            return new AutoValue_IMDoudizhuInfo(group_fight_msg_id, game_id, game_name, game_icon_url, game_room_id, uid, joined_uids, self_joined, status);
        }
    }
}
