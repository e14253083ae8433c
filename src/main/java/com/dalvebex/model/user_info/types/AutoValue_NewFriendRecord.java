/*
 * Converts NewFriendRecord to and from JSON through Gson. The record has six keys, one of them a
 * nested NewFriendRecord.Person object. The adapter resolves one delegate per property from the
 * Gson it is constructed with. The user delegate is whatever Gson supplies for Person, so nested
 * people are read and written by that adapter. Reading seeds each property from a settable
 * default, replaces it with each non-null value found, and hands the results to the
 * package-private constructor.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes NewFriendRecord.
 */
final class AutoValue_NewFriendRecord extends $AutoValue_NewFriendRecord {

    /**
     * Receives the properties by position, in the order read passes them; user and channel may be
     * null, and the other four are primitives.
     */
    AutoValue_NewFriendRecord(
            long id,
            long uid,
            long friend_uid,
            int status,
            @Nullable NewFriendRecord.Person user,
            @Nullable String channel) {
        super(id, uid, friend_uid, status, user, channel);
    }

    /**
     * Reads and writes NewFriendRecord as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<NewFriendRecord> {
        /**
         * The three Long delegates feed locals that are unboxed into long, so a number outside the
         * long range fails inside the delegate instead of being truncated.
         */
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<Long> friend_uidAdapter;
        private final TypeAdapter<Integer> statusAdapter;
        /**
         * Delegates the whole nested user object to the adapter Gson resolves for Person, so
         * defaults and key handling for that object come from that adapter, not from this one.
         */
        private final TypeAdapter<NewFriendRecord.Person> userAdapter;
        private final TypeAdapter<String> channelAdapter;
        /**
         * Defaults are 0L or 0 for the numeric properties and null for user and channel; they fill
         * in any key that is absent or null in the JSON.
         */
        private long defaultId = 0L;
        private long defaultUid = 0L;
        private long defaultFriend_uid = 0L;
        private int defaultStatus = 0;
        private NewFriendRecord.Person defaultUser = null;
        private String defaultChannel = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.uidAdapter = gson.getAdapter(Long.class);
            this.friend_uidAdapter = gson.getAdapter(Long.class);
            this.statusAdapter = gson.getAdapter(Integer.class);
            this.userAdapter = gson.getAdapter(NewFriendRecord.Person.class);
            this.channelAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so setters chain after the constructor; the new default applies to each
         * later read made by this instance.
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

        public GsonTypeAdapter setDefaultUser(NewFriendRecord.Person defaultUser) {
            this.defaultUser = defaultUser;
            return this;
        }

        public GsonTypeAdapter setDefaultChannel(String defaultChannel) {
            this.defaultChannel = defaultChannel;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, NewFriendRecord object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Every key is handed to the writer in the same order each time, including user and
            // channel when they are null.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("friend_uid");
            friend_uidAdapter.write(jsonWriter, object.friend_uid());
            jsonWriter.name("status");
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.name("user");
            userAdapter.write(jsonWriter, object.user());
            jsonWriter.name("channel");
            channelAdapter.write(jsonWriter, object.channel());
            jsonWriter.endObject();
        }

        @Override
        public NewFriendRecord read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the record gives a null result instead of an exception from
            // beginObject.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long id = this.defaultId;
            long uid = this.defaultUid;
            long friend_uid = this.defaultFriend_uid;
            int status = this.defaultStatus;
            NewFriendRecord.Person user = this.defaultUser;
            String channel = this.defaultChannel;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored: {"status":null,"channel":null} leaves
                // status at defaultStatus (0 unless set) and channel at defaultChannel. Because of
                // this, a null user never reaches the Person delegate.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // For a key that matches no case, skipValue discards its whole value, nested
                // objects and arrays included, so the loop stays aligned on the next name; a
                // repeated known key overwrites the earlier value.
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
                    case "user":
                        user = userAdapter.read(jsonReader);
                        break;
                    case "channel":
                        channel = channelAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_NewFriendRecord(id, uid, friend_uid, status, user, channel);
        }
    }
}
