/*
 * Adds Gson JSON reading and writing to a six-field value made of four optional strings and two
 * int counters. GsonTypeAdapter takes per-field adapters from the Gson it is built with and keeps
 * a default for each field, which callers may change through chained setters. It writes every
 * field under its own key. It reads an object back by starting from the defaults and overwriting
 * those whose keys appear with non-null values. The value itself is stored by the superclass
 * constructor, which gets all six arguments unchanged.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_WebPkPreData extends $$AutoValue_WebPkPreData {

    $AutoValue_WebPkPreData(
            @Nullable String title,
            @Nullable String brief,
            @Nullable String type,
            @Nullable String start_at_txt,
            int rank_fighting_remaining,
            int rank_displaying_remaining) {
        super(title, brief, type, start_at_txt, rank_fighting_remaining, rank_displaying_remaining);
    }

    /**
     * The String and Integer adapters are looked up once in the constructor and reused on every
     * call. The default fields are mutable, so a setter call changes every later read made by this
     * adapter instance.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<WebPkPreData> {
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> briefAdapter;
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<String> start_at_txtAdapter;
        private final TypeAdapter<Integer> rank_fighting_remainingAdapter;
        private final TypeAdapter<Integer> rank_displaying_remainingAdapter;
        private String defaultTitle = null;
        private String defaultBrief = null;
        private String defaultType = null;
        private String defaultStart_at_txt = null;
        /**
         * Both counters fall back to 0 when their key is missing or null, unless the setters below
         * change that.
         */
        private int defaultRank_fighting_remaining = 0;
        private int defaultRank_displaying_remaining = 0;

        public GsonTypeAdapter(Gson gson) {
            this.titleAdapter = gson.getAdapter(String.class);
            this.briefAdapter = gson.getAdapter(String.class);
            this.typeAdapter = gson.getAdapter(String.class);
            this.start_at_txtAdapter = gson.getAdapter(String.class);
            this.rank_fighting_remainingAdapter = gson.getAdapter(Integer.class);
            this.rank_displaying_remainingAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Returns this adapter so setters can be chained before use, e.g. new
         * GsonTypeAdapter(gson).setDefaultTitle("x").setDefaultType("y").
         */
        public GsonTypeAdapter setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public GsonTypeAdapter setDefaultBrief(String defaultBrief) {
            this.defaultBrief = defaultBrief;
            return this;
        }

        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultStart_at_txt(String defaultStart_at_txt) {
            this.defaultStart_at_txt = defaultStart_at_txt;
            return this;
        }

        public GsonTypeAdapter setDefaultRank_fighting_remaining(int defaultRank_fighting_remaining) {
            this.defaultRank_fighting_remaining = defaultRank_fighting_remaining;
            return this;
        }

        public GsonTypeAdapter setDefaultRank_displaying_remaining(int defaultRank_displaying_remaining) {
            this.defaultRank_displaying_remaining = defaultRank_displaying_remaining;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, WebPkPreData object) throws IOException {
            // A null value becomes JSON null rather than an empty object, and read turns JSON null
            // back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All six keys are always written, null strings included, under the same names read
            // matches on. Writing and then reading therefore gives back an equal value.
            jsonWriter.beginObject();
            jsonWriter.name("title");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("brief");
            briefAdapter.write(jsonWriter, object.brief());
            jsonWriter.name("type");
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("start_at_txt");
            start_at_txtAdapter.write(jsonWriter, object.start_at_txt());
            jsonWriter.name("rank_fighting_remaining");
            // The int accessor result is boxed to Integer for the Integer adapter.
            rank_fighting_remainingAdapter.write(jsonWriter, object.rank_fighting_remaining());
            jsonWriter.name("rank_displaying_remaining");
            rank_displaying_remainingAdapter.write(jsonWriter, object.rank_displaying_remaining());
            jsonWriter.endObject();
        }

        @Override
        public WebPkPreData read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts from its default, so absent keys keep it. For example, with no
            // setters called, {"title":"a"} yields title "a", the other three strings null and
            // both counters 0.
            String title = this.defaultTitle;
            String brief = this.defaultBrief;
            String type = this.defaultType;
            String start_at_txt = this.defaultStart_at_txt;
            int rank_fighting_remaining = this.defaultRank_fighting_remaining;
            int rank_displaying_remaining = this.defaultRank_displaying_remaining;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and skipped, so it leaves the default in place. This
                // also keeps null away from the int locals, where unboxing it would throw.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "title": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "brief": {
                        brief = briefAdapter.read(jsonReader);
                        break;
                    }
                    case "type": {
                        type = typeAdapter.read(jsonReader);
                        break;
                    }
                    case "start_at_txt": {
                        start_at_txt = start_at_txtAdapter.read(jsonReader);
                        break;
                    }
                    case "rank_fighting_remaining": {
                        rank_fighting_remaining = rank_fighting_remainingAdapter.read(jsonReader);
                        break;
                    }
                    case "rank_displaying_remaining": {
                        rank_displaying_remaining = rank_displaying_remainingAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped with their whole value, nested objects included, so
                    // extra fields do not stop parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // The closing brace is consumed here, after the loop and before the value is built.
            jsonReader.endObject();
            return new AutoValue_WebPkPreData(title, brief, type, start_at_txt, rank_fighting_remaining, rank_displaying_remaining);
        }
    }
}
