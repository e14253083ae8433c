/*
 * Turns FriendRequest objects into JSON objects and back through Gson, for four numeric
 * properties: id, uid, friend_uid and status. The constructor hands the four values unchanged to
 * the parent class. GsonTypeAdapter fetches one adapter per property from the given Gson instance.
 * write() emits each property under its own name. read() starts from the adapter's defaults and
 * overwrites those whose keys appear with non-null values.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes FriendRequest.
 */
abstract class $AutoValue_FriendRequest extends $$AutoValue_FriendRequest {

    $AutoValue_FriendRequest(
            long id,
            long uid,
            long friend_uid,
            int status) {
        super(id, uid, friend_uid, status);
    }

    /**
     * Reads and writes FriendRequest as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FriendRequest> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<Long> friend_uidAdapter;
        private final TypeAdapter<Integer> statusAdapter;
        /**
         * Defaults that read() uses for keys that are absent or null; they live on the adapter
         * instance, so a setter call changes every later read through it.
         */
        private long defaultId = 0L;
        private long defaultUid = 0L;
        private long defaultFriend_uid = 0L;
        private int defaultStatus = 0;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.uidAdapter = gson.getAdapter(Long.class);
            this.friend_uidAdapter = gson.getAdapter(Long.class);
            this.statusAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter returns the adapter itself so defaults can be chained right after
         * construction, as in new GsonTypeAdapter(gson).setDefaultStatus(1).
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultFriend_uid(long defaultFriend_uid) {
            this.defaultFriend_uid = defaultFriend_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultStatus(int defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FriendRequest object) throws IOException {
            // A null request is written as a JSON null rather than an empty object, which read()
            // turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // The primitive id is boxed to Long for the adapter; keys are always written in the
            // order id, uid, friend_uid, status.
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("friend_uid");
            friend_uidAdapter.write(jsonWriter, object.friend_uid());
            jsonWriter.name("status");
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.endObject();
        }

        @Override
        public FriendRequest read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the whole object yields null, and the token is consumed so
            // the reader stays correctly positioned.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long id = this.defaultId;
            long uid = this.defaultUid;
            long friend_uid = this.defaultFriend_uid;
            int status = this.defaultStatus;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value keeps the default. This check has to come before the switch, since
                // a null from the Long or Integer adapter would throw when unboxed into the
                // primitive locals.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys may come in any order, and a repeated key overwrites the earlier value; for
                // example {"id":7,"status":null,"extra":1} gives id 7, status and both uids at
                // their defaults, and "extra" skipped.
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "friend_uid":
                        friend_uid = friend_uidAdapter.read(jsonReader);
                        break;
                    case "status":
                        status = statusAdapter.read(jsonReader);
                        break;
                    default:
                        // Skipping the whole value, even a nested object or array, leaves the
                        // reader at the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_FriendRequest(id, uid, friend_uid, status);
        }
    }
}
