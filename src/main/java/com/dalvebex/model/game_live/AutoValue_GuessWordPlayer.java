/*
 * Converts a player record (numeric uid, optional username and avatar_url, int score) to and from
 * a JSON object through Gson. The nested GsonTypeAdapter gets one delegate adapter per field from
 * the Gson it is built with, and it keeps a default value for each field. The chained setters
 * change those defaults. read copies the defaults when it starts, so the setters must run before
 * the adapter parses anything. write emits the four keys in a fixed order, while read accepts them
 * in any order and builds the result through the package-private constructor.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GuessWordPlayer extends $AutoValue_GuessWordPlayer {

    AutoValue_GuessWordPlayer(
            long uid,
            @Nullable String username,
            @Nullable String avatar_url,
            int score) {
        super(uid, username, avatar_url, score);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<GuessWordPlayer> {
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<Integer> scoreAdapter;
        /**
         * These are the starting values for read. A key that is absent, or present with a JSON
         * null, leaves its field at this value, so with no setter called a missing uid gives 0L
         * and a missing score gives 0.
         */
        private long defaultUid = 0L;
        private String defaultUsername = null;
        private String defaultAvatar_url = null;
        private int defaultScore = 0;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            this.scoreAdapter = gson.getAdapter(Integer.class);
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

        public GsonTypeAdapter setDefaultScore(int defaultScore) {
            this.defaultScore = defaultScore;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GuessWordPlayer object) throws IOException {
            // A null player is written as a bare JSON null rather than an empty object, and read
            // turns that token back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            // uid() and score() return primitives, which are autoboxed to pass them to the Long
            // and Integer adapters.
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.name("score");
            scoreAdapter.write(jsonWriter, object.score());
            jsonWriter.endObject();
        }

        @Override
        public GuessWordPlayer read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and mapped to a null player, so beginObject is
            // only reached when an object token is next.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long uid = this.defaultUid;
            String username = this.defaultUsername;
            String avatar_url = this.defaultAvatar_url;
            int score = this.defaultScore;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored, so its field keeps the default. Without
                // nextNull the reader would still sit on the null token, and the next nextName
                // call would fail.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "uid": {
                        // The Long result is unboxed into the primitive local; the null skip above
                        // keeps a JSON null from reaching this unboxing.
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
                    case "score": {
                        score = scoreAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped together with their whole value, nested arrays and
                    // objects included. For example, {"uid":7,"score":null,"extra":[1]} yields uid
                    // 7, score 0 and a null username and avatar_url.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_GuessWordPlayer(uid, username, avatar_url, score);
        }
    }
}
