/*
 * Converts a pair of counts to and from a JSON object through Gson, with the nested TypeAdapter
 * handling both directions. Its constructor asks the Gson instance for an Integer adapter for each
 * count. write emits both counts under fixed keys. read builds a new instance from whichever keys
 * appear and falls back to per-adapter defaults for the rest. Those defaults are adapter state set
 * through the chained setters, so they must be set before read is called, and they apply to every
 * later read on that adapter.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes FollowCountResult.
 */
final class AutoValue_FollowCountResult extends $AutoValue_FollowCountResult {

    /**
     * Package-private; read creates instances through it and passes the parsed counts straight on
     * to the superclass constructor.
     */
    AutoValue_FollowCountResult(
            int follower_count,
            int following_count) {
        super(follower_count, following_count);
    }

    /**
     * Reads and writes FollowCountResult as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FollowCountResult> {
        private final TypeAdapter<Integer> follower_countAdapter;
        private final TypeAdapter<Integer> following_countAdapter;
        /**
         * read uses this when the key is absent or its value is JSON null; it stays 0 unless
         * setDefaultFollower_count changes it.
         */
        private int defaultFollower_count = 0;
        private int defaultFollowing_count = 0;

        public GsonTypeAdapter(Gson gson) {
            this.follower_countAdapter = gson.getAdapter(Integer.class);
            this.following_countAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Returns this so that default setters can be chained, e.g. new
         * GsonTypeAdapter(gson).setDefaultFollower_count(-1).setDefaultFollowing_count(-1).
         */
        public GsonTypeAdapter setDefaultFollower_count(int defaultFollower_count) {
            this.defaultFollower_count = defaultFollower_count;
            return this;
        }

        public GsonTypeAdapter setDefaultFollowing_count(int defaultFollowing_count) {
            this.defaultFollowing_count = defaultFollowing_count;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FollowCountResult object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("follower_count");
            follower_countAdapter.write(jsonWriter, object.follower_count());
            jsonWriter.name("following_count");
            following_countAdapter.write(jsonWriter, object.following_count());
            jsonWriter.endObject();
        }

        @Override
        public FollowCountResult read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int follower_count = this.defaultFollower_count;
            int following_count = this.defaultFollowing_count;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null under any key is consumed and ignored, so the count keeps its
                // default: {"follower_count":null,"following_count":5} reads as 0 and 5 when the
                // defaults are unchanged.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "follower_count":
                        // A repeated key overwrites the earlier value, so
                        // {"follower_count":1,"follower_count":2} yields 2.
                        follower_count = follower_countAdapter.read(jsonReader);
                        break;
                    case "following_count":
                        following_count = following_countAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so that the reader is left just past this object for
            // whatever the caller reads next.
            jsonReader.endObject();
            return new AutoValue_FollowCountResult(follower_count, following_count);
        }
    }
}
