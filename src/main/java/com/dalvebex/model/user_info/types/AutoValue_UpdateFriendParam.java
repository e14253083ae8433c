/*
 * Holds the concrete UpdateFriendParam value and a streaming Gson TypeAdapter that turns it into a
 * two-key JSON object and back. write emits "friend_remark" and then "starred", handing each
 * property to the String or Integer adapter fetched from Gson. read starts each field from the
 * adapter's configurable defaults and overwrites only the keys it finds with non-null values. It
 * then builds a new instance through the package-private constructor. Defaults are state on the
 * adapter instance, so a setDefault call affects every later read made with that instance.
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
 * Adds the Gson adapter that reads and writes UpdateFriendParam.
 */
final class AutoValue_UpdateFriendParam extends $AutoValue_UpdateFriendParam {

    /**
     * Both values may be null, for example when neither key was present in the JSON and no
     * defaults were set.
     */
    AutoValue_UpdateFriendParam(
            @Nullable String friend_remark,
            @Nullable Integer starred) {
        super(friend_remark, starred);
    }

    /**
     * Reads and writes UpdateFriendParam as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UpdateFriendParam> {
        private final TypeAdapter<String> friend_remarkAdapter;
        private final TypeAdapter<Integer> starredAdapter;
        /**
         * Starting value for friend_remark when the key is absent or its value is null; it stays
         * null unless setDefaultFriend_remark changes it.
         */
        private String defaultFriend_remark = null;
        private Integer defaultStarred = null;

        public GsonTypeAdapter(Gson gson) {
            this.friend_remarkAdapter = gson.getAdapter(String.class);
            this.starredAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Returns this so the default setters can be chained after construction, e.g. new
         * GsonTypeAdapter(gson).setDefaultStarred(0).
         */
        public GsonTypeAdapter setDefaultFriend_remark(String defaultFriend_remark) {
            this.defaultFriend_remark = defaultFriend_remark;
            return this;
        }

        public GsonTypeAdapter setDefaultStarred(Integer defaultStarred) {
            this.defaultStarred = defaultStarred;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UpdateFriendParam object) throws IOException {
            // A null object is written as JSON null rather than an empty object, which matches the
            // null branch in read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("friend_remark");
            friend_remarkAdapter.write(jsonWriter, object.friend_remark());
            jsonWriter.name("starred");
            starredAdapter.write(jsonWriter, object.starred());
            jsonWriter.endObject();
        }

        @Override
        public UpdateFriendParam read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String friend_remark = this.defaultFriend_remark;
            Integer starred = this.defaultStarred;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and ignored, so {"starred": null} leaves starred at
                // defaultStarred instead of setting it to null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "friend_remark":
                        friend_remark = friend_remarkAdapter.read(jsonReader);
                        break;
                    case "starred":
                        starred = starredAdapter.read(jsonReader);
                        break;
                    default:
                        // The whole value of an unrecognised key is skipped, nested objects and
                        // arrays included, so the reader stays aligned on the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_UpdateFriendParam(friend_remark, starred);
        }
    }
}
