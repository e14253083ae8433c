/*
 * Reads and writes FriendShip as a JSON object with the keys uid, is_friend and has_followed,
 * using Long and Boolean adapters fetched once from the Gson instance. read() starts each field
 * from a per-adapter default, overwrites it with each recognised non-null value, and builds the
 * value through the constructor here, which passes everything to its superclass.
 */
package com.dalvebex.model.game.doudizhu;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FriendShip extends $AutoValue_FriendShip {

    AutoValue_FriendShip(
            long uid,
            boolean is_friend,
            boolean has_followed) {
        super(uid, is_friend, has_followed);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<FriendShip> {
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<Boolean> is_friendAdapter;
        private final TypeAdapter<Boolean> has_followedAdapter;
        /**
         * Defaults fill keys that are absent from the input or given as null. They are 0 and false
         * unless a setter is called on this instance before read().
         */
        private long defaultUid = 0L;
        private boolean defaultIs_friend = false;
        private boolean defaultHas_followed = false;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.is_friendAdapter = gson.getAdapter(Boolean.class);
            this.has_followedAdapter = gson.getAdapter(Boolean.class);
        }

        /**
         * Returns this adapter so the three setters can be chained.
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_friend(boolean defaultIs_friend) {
            this.defaultIs_friend = defaultIs_friend;
            return this;
        }

        public GsonTypeAdapter setDefaultHas_followed(boolean defaultHas_followed) {
            this.defaultHas_followed = defaultHas_followed;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FriendShip object) throws IOException {
            // A null FriendShip becomes a JSON null, which read() turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("is_friend");
            is_friendAdapter.write(jsonWriter, object.is_friend());
            jsonWriter.name("has_followed");
            has_followedAdapter.write(jsonWriter, object.has_followed());
            jsonWriter.endObject();
        }

        @Override
        public FriendShip read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the whole object gives null, and nothing further is
            // consumed.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long uid = this.defaultUid;
            boolean is_friend = this.defaultIs_friend;
            boolean has_followed = this.defaultHas_followed;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null leaves the field at its default, so the Long and Boolean
                // results are never unboxed from null. For example, {"uid":7,"is_friend":null}
                // gives uid 7, is_friend false and has_followed false.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a key appears twice, the later value overwrites the earlier one.
                switch (_name) {
                    case "uid": {
                        uid = uidAdapter.read(jsonReader);
                        break;
                    }
                    case "is_friend": {
                        is_friend = is_friendAdapter.read(jsonReader);
                        break;
                    }
                    case "has_followed": {
                        has_followed = has_followedAdapter.read(jsonReader);
                        break;
                    }
                    // Keys other than the three are skipped, so extra fields sent by the server
                    // don't break parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_FriendShip(uid, is_friend, has_followed);
        }
    }
}
