/*
 * Pairs an optional FeedInfo with an optional LatestGame and supplies a Gson TypeAdapter that
 * writes them as the "latest_feed" and "latest_game" fields of one object. The JSON shape inside
 * each field is decided by the adapters Gson returns for FeedInfo and LatestGame, which are looked
 * up once when this adapter is built.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.feed.FeedInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes LatestNotice.
 */
final class AutoValue_LatestNotice extends $AutoValue_LatestNotice {

    AutoValue_LatestNotice(
            @Nullable FeedInfo latest_feed,
            @Nullable LatestGame latest_game) {
        super(latest_feed, latest_game);
    }

    /**
     * Reads and writes LatestNotice as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<LatestNotice> {
        private final TypeAdapter<FeedInfo> latest_feedAdapter;
        private final TypeAdapter<LatestGame> latest_gameAdapter;
        /**
         * Both defaults start as null, so reading {} gives a notice with neither a feed nor a game
         * unless the setters supplied one.
         */
        private FeedInfo defaultLatest_feed = null;
        private LatestGame defaultLatest_game = null;

        public GsonTypeAdapter(Gson gson) {
            this.latest_feedAdapter = gson.getAdapter(FeedInfo.class);
            this.latest_gameAdapter = gson.getAdapter(LatestGame.class);
        }

        public GsonTypeAdapter setDefaultLatest_feed(FeedInfo defaultLatest_feed) {
            this.defaultLatest_feed = defaultLatest_feed;
            return this;
        }

        public GsonTypeAdapter setDefaultLatest_game(LatestGame defaultLatest_game) {
            this.defaultLatest_game = defaultLatest_game;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LatestNotice object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Both names are always written for a non-null notice; a null value is passed on to
            // the nested adapter to write.
            jsonWriter.beginObject();
            jsonWriter.name("latest_feed");
            latest_feedAdapter.write(jsonWriter, object.latest_feed());
            jsonWriter.name("latest_game");
            latest_gameAdapter.write(jsonWriter, object.latest_game());
            jsonWriter.endObject();
        }

        @Override
        public LatestNotice read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            FeedInfo latest_feed = this.defaultLatest_feed;
            LatestGame latest_game = this.defaultLatest_game;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value keeps the default instead of replacing it. For example, with
                // setDefaultLatest_feed(f), reading {"latest_feed":null} yields f.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "latest_feed":
                        latest_feed = latest_feedAdapter.read(jsonReader);
                        break;
                    case "latest_game":
                        latest_game = latest_gameAdapter.read(jsonReader);
                        break;
                    default:
                        // An unknown key is skipped together with its whole value, nested content
                        // included, so the loop stays aligned on the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The result is built even when both values are null.
            return new AutoValue_LatestNotice(latest_feed, latest_game);
        }
    }
}
