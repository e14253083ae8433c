/*
 * Converts a PkRankData to and from a JSON object with keys user and score through a nested Gson
 * TypeAdapter. The adapter fetches Gson's BasicUser and Integer adapters once, writes user then
 * score, and on reading starts from its configurable defaults, replaces a field only for a
 * non-null JSON value, and skips keys it does not know before building the result.
 */
package com.dalvebex.model.game_live;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_PkRankData extends $$AutoValue_PkRankData {

    $AutoValue_PkRankData(
            BasicUser user,
            int score) {
        super(user, score);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PkRankData> {
        private final TypeAdapter<BasicUser> userAdapter;
        private final TypeAdapter<Integer> scoreAdapter;
        private BasicUser defaultUser = null;
        /**
         * Used when score is missing or null; stays 0 unless setDefaultScore is called before
         * reading.
         */
        private int defaultScore = 0;

        public GsonTypeAdapter(Gson gson) {
            this.userAdapter = gson.getAdapter(BasicUser.class);
            this.scoreAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultUser(BasicUser defaultUser) {
            this.defaultUser = defaultUser;
            return this;
        }

        public GsonTypeAdapter setDefaultScore(int defaultScore) {
            this.defaultScore = defaultScore;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PkRankData object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("user");
            userAdapter.write(jsonWriter, object.user());
            jsonWriter.name("score");
            // The int score is boxed to Integer for the Integer adapter.
            scoreAdapter.write(jsonWriter, object.score());
            jsonWriter.endObject();
        }

        @Override
        public PkRankData read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            BasicUser user = this.defaultUser;
            int score = this.defaultScore;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are dropped here, which also keeps a null Integer from reaching the
                // unboxing into score below.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "user": {
                        user = userAdapter.read(jsonReader);
                        break;
                    }
                    case "score": {
                        score = scoreAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Example: {"score":12,"rank":1} gives user = defaultUser and score 12, with rank
            // skipped.
            jsonReader.endObject();
            return new AutoValue_PkRankData(user, score);
        }
    }
}
