/*
 * Builds YesterdayStarUser values and converts them to and from a JSON object with the keys uid,
 * username and avatar_url. GsonTypeAdapter asks the given Gson for a Long adapter and two String
 * adapters. write emits all three keys in that order. read begins from each field's default,
 * replaces it with every matching non-null key, and builds the value when the object ends.
 * Defaults set through the chained setters apply only to reads made after them.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_YesterdayStarUser extends $AutoValue_YesterdayStarUser {

    AutoValue_YesterdayStarUser(
            long uid,
            @Nullable String username,
            @Nullable String avatar_url) {
        super(uid, username, avatar_url);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<YesterdayStarUser> {
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        /**
         * uid is a primitive, so a missing or null uid reads as this default, which is 0 unless
         * setDefaultUid changes it.
         */
        private long defaultUid = 0L;
        private String defaultUsername = null;
        private String defaultAvatar_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
            return this;
        }

        public GsonTypeAdapter setDefaultAvatar_url(String defaultAvatar_url) {
            this.defaultAvatar_url = defaultAvatar_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, YesterdayStarUser object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            // The long uid is boxed for the Long adapter. Whether a null username or avatar_url
            // shows up as a key depends on the writer's serializeNulls setting.
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.endObject();
        }

        @Override
        public YesterdayStarUser read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the whole object reads as a null YesterdayStarUser.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long uid = this.defaultUid;
            String username = this.defaultUsername;
            String avatar_url = this.defaultAvatar_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed and skipped, so they never reach the unboxing into the
                // long uid: {"uid": null} leaves uid at defaultUid.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "uid": {
                        uid = uidAdapter.read(jsonReader);
                        break;
                    }
                    case "username": {
                        username = usernameAdapter.read(jsonReader);
                        break;
                    }
                    case "avatar_url": {
                        avatar_url = avatar_urlAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped, and if a key repeats, its last value wins.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_YesterdayStarUser(uid, username, avatar_url);
        }
    }
}
