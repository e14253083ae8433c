/*
 * Extends $$AutoValue_UserRelationData with a Gson TypeAdapter for an id, an optional tag, a long
 * remain_seconds count and an optional BasicUser. write emits the four keys in a fixed order. read
 * takes them in any order, starts each from a default that setters can change, keeps that default
 * when a key is absent or null, and skips unknown keys. The adapter's defaults are shared state: a
 * setter call affects every read after it.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes UserRelationData.
 */
abstract class $AutoValue_UserRelationData extends $$AutoValue_UserRelationData {

    /**
     * Parameters are forwarded in order; id and tag are both String, so swapping them would
     * compile.
     */
    $AutoValue_UserRelationData(
            String id,
            @Nullable String tag,
            long remain_seconds,
            @Nullable BasicUser with_user) {
        super(id, tag, remain_seconds, with_user);
    }

    /**
     * Reads and writes UserRelationData as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserRelationData> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> tagAdapter;
        private final TypeAdapter<Long> remain_secondsAdapter;
        private final TypeAdapter<BasicUser> with_userAdapter;
        private String defaultId = null;
        private String defaultTag = null;
        /**
         * With no setter call, a missing "remain_seconds" reads as 0 seconds.
         */
        private long defaultRemain_seconds = 0L;
        private BasicUser defaultWith_user = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.tagAdapter = gson.getAdapter(String.class);
            // remain_seconds is a primitive long, so the delegate works on the boxed Long.
            this.remain_secondsAdapter = gson.getAdapter(Long.class);
            this.with_userAdapter = gson.getAdapter(BasicUser.class);
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultTag(String defaultTag) {
            this.defaultTag = defaultTag;
            return this;
        }

        /**
         * Returns this so calls chain, e.g.
         * adapter.setDefaultRemain_seconds(60).setDefaultTag("x").
         */
        public GsonTypeAdapter setDefaultRemain_seconds(long defaultRemain_seconds) {
            this.defaultRemain_seconds = defaultRemain_seconds;
            return this;
        }

        public GsonTypeAdapter setDefaultWith_user(BasicUser defaultWith_user) {
            this.defaultWith_user = defaultWith_user;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UserRelationData object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("tag");
            tagAdapter.write(jsonWriter, object.tag());
            jsonWriter.name("remain_seconds");
            // Boxes the long; with_user and tag may be null and go to their adapters as null.
            remain_secondsAdapter.write(jsonWriter, object.remain_seconds());
            jsonWriter.name("with_user");
            with_userAdapter.write(jsonWriter, object.with_user());
            jsonWriter.endObject();
        }

        @Override
        public UserRelationData read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = this.defaultId;
            String tag = this.defaultTag;
            long remain_seconds = this.defaultRemain_seconds;
            BasicUser with_user = this.defaultWith_user;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // {"remain_seconds": null} is consumed here and leaves the default, so the Long is
                // never unboxed from null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "tag":
                        tag = tagAdapter.read(jsonReader);
                        break;
                    case "remain_seconds":
                        // Gson's Long adapter reads 30 or "30" as 30, while a fraction such as 1.5
                        // throws rather than truncating.
                        remain_seconds = remain_secondsAdapter.read(jsonReader);
                        break;
                    case "with_user":
                        with_user = with_userAdapter.read(jsonReader);
                        break;
                    default:
                        // Any other key is skipped with its whole value, nested objects included.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The constructor receives the values left after the last key; a repeated key keeps
            // its last non-null value.
            return new AutoValue_UserRelationData(id, tag, remain_seconds, with_user);
        }
    }
}
