/*
 * Converts IMExtraInfo, a uid and two optional ZonedDateTime values, to and from JSON. The
 * constructor hands the three values to the superclass. The nested adapter writes each value under
 * its own key. On reading, it seeds locals from defaults, overwrites them with non-null values and
 * builds an AutoValue_IMExtraInfo. How dates appear in the JSON is decided by the ZonedDateTime
 * adapter that the Gson instance supplies.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

/**
 * Adds the Gson adapter that reads and writes IMExtraInfo.
 */
abstract class $AutoValue_IMExtraInfo extends $$AutoValue_IMExtraInfo {

    $AutoValue_IMExtraInfo(
            long uid,
            @Nullable ZonedDateTime feed_created_at,
            @Nullable ZonedDateTime game_show_at) {
        super(uid, feed_created_at, game_show_at);
    }

    /**
     * Reads and writes IMExtraInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<IMExtraInfo> {
        /**
         * Adapters are fetched once, when this adapter is constructed, from the given Gson, so its
         * registered Long and ZonedDateTime adapters decide the format.
         */
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<ZonedDateTime> feed_created_atAdapter;
        private final TypeAdapter<ZonedDateTime> game_show_atAdapter;
        /**
         * uid falls back to 0 when it is absent or null, and both dates fall back to null.
         */
        private long defaultUid = 0L;
        private ZonedDateTime defaultFeed_created_at = null;
        private ZonedDateTime defaultGame_show_at = null;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.feed_created_atAdapter = gson.getAdapter(ZonedDateTime.class);
            this.game_show_atAdapter = gson.getAdapter(ZonedDateTime.class);
        }

        /**
         * Setters return this for chaining and affect only reads made after them.
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultFeed_created_at(ZonedDateTime defaultFeed_created_at) {
            this.defaultFeed_created_at = defaultFeed_created_at;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_show_at(ZonedDateTime defaultGame_show_at) {
            this.defaultGame_show_at = defaultGame_show_at;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, IMExtraInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            // The long uid is boxed to Long for its adapter.
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("feed_created_at");
            feed_created_atAdapter.write(jsonWriter, object.feed_created_at());
            jsonWriter.name("game_show_at");
            game_show_atAdapter.write(jsonWriter, object.game_show_at());
            jsonWriter.endObject();
        }

        @Override
        public IMExtraInfo read(JsonReader jsonReader) throws IOException {
            // A null token yields a null IMExtraInfo, and the token is consumed first so the
            // reader can continue.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long uid = this.defaultUid;
            ZonedDateTime feed_created_at = this.defaultFeed_created_at;
            ZonedDateTime game_show_at = this.defaultGame_show_at;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping JSON nulls keeps uid from receiving a null Long, which would fail when
                // unboxed on assignment.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Reading {"uid":42,"game_show_at":null,"x":[1]} gives uid 42 and the default
                // feed_created_at and game_show_at, and x is skipped.
                switch (_name) {
                    case "uid":
                        // The Long read here is unboxed into the primitive uid.
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "feed_created_at":
                        feed_created_at = feed_created_atAdapter.read(jsonReader);
                        break;
                    case "game_show_at":
                        game_show_at = game_show_atAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue consumes an unknown value whole, arrays included, keeping the
                        // reader on the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_IMExtraInfo(uid, feed_created_at, game_show_at);
        }
    }
}
