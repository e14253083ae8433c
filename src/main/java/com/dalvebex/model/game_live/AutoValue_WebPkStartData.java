/*
 * Gson mapping for the start phase of a web PK. GsonTypeAdapter writes title, type and
 * rank_fighting_remaining as one JSON object and reads them back into an AutoValue_WebPkStartData.
 * Reading starts from this adapter's defaults (null, null and 0 unless the chaining setters change
 * them). Each default is replaced only when its key appears with a non-null value.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_WebPkStartData extends $AutoValue_WebPkStartData {

    AutoValue_WebPkStartData(
            @Nullable String title,
            @Nullable String type,
            int rank_fighting_remaining) {
        super(title, type, rank_fighting_remaining);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<WebPkStartData> {
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> typeAdapter;
        /**
         * The boxed Integer adapter is used, and read() unboxes its result into an int.
         */
        private final TypeAdapter<Integer> rank_fighting_remainingAdapter;
        private String defaultTitle = null;
        private String defaultType = null;
        /**
         * A missing or null rank_fighting_remaining key reads as this value, 0 unless
         * setDefaultRank_fighting_remaining changes it.
         */
        private int defaultRank_fighting_remaining = 0;

        /**
         * titleAdapter and typeAdapter are the same String adapter lookup on this Gson.
         */
        public GsonTypeAdapter(Gson gson) {
            this.titleAdapter = gson.getAdapter(String.class);
            this.typeAdapter = gson.getAdapter(String.class);
            this.rank_fighting_remainingAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultRank_fighting_remaining(int defaultRank_fighting_remaining) {
            this.defaultRank_fighting_remaining = defaultRank_fighting_remaining;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, WebPkStartData object) throws IOException {
            // A null WebPkStartData becomes a JSON null, not an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("title");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("type");
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("rank_fighting_remaining");
            // The int is boxed on its way to the Integer adapter, so it is always written as a
            // number, 0 included.
            rank_fighting_remainingAdapter.write(jsonWriter, object.rank_fighting_remaining());
            jsonWriter.endObject();
        }

        @Override
        public WebPkStartData read(JsonReader jsonReader) throws IOException {
            // A JSON null gives a null WebPkStartData rather than one built from the defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String title = this.defaultTitle;
            String type = this.defaultType;
            int rank_fighting_remaining = this.defaultRank_fighting_remaining;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // This check also keeps a JSON null away from the Integer unboxing below:
                // {"rank_fighting_remaining":null} leaves the default 0 in place.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "title": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "type": {
                        type = typeAdapter.read(jsonReader);
                        break;
                    }
                    case "rank_fighting_remaining": {
                        // The Integer result is unboxed into the local int. For example,
                        // {"title":"T","rank_fighting_remaining":7} reads title "T", type as its
                        // default (null) and rank 7.
                        rank_fighting_remaining = rank_fighting_remainingAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // An unknown key's whole value, nested objects included, is skipped.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_WebPkStartData(title, type, rank_fighting_remaining);
        }
    }
}
