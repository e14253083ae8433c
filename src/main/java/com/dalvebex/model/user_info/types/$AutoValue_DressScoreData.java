/*
 * Adds a Gson TypeAdapter on top of the $$AutoValue_DressScoreData base that maps a DressScoreData
 * to a JSON object with dress_score and total_dress_score and back. Both properties are primitive
 * longs, so write always emits two numbers. read always has a value for each, taken from the JSON
 * or from the adapter's defaults.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes DressScoreData.
 */
abstract class $AutoValue_DressScoreData extends $$AutoValue_DressScoreData {

    /**
     * Passes both longs unchanged to the base constructor.
     */
    $AutoValue_DressScoreData(
            long dress_score,
            long total_dress_score) {
        super(dress_score, total_dress_score);
    }

    /**
     * Reads and writes DressScoreData as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<DressScoreData> {
        private final TypeAdapter<Long> dress_scoreAdapter;
        private final TypeAdapter<Long> total_dress_scoreAdapter;
        /**
         * Defaults for read; left unchanged, {"dress_score":5} gives dress_score 5 and
         * total_dress_score 0.
         */
        private long defaultDress_score = 0L;
        private long defaultTotal_dress_score = 0L;

        public GsonTypeAdapter(Gson gson) {
            this.dress_scoreAdapter = gson.getAdapter(Long.class);
            this.total_dress_scoreAdapter = gson.getAdapter(Long.class);
        }

        /**
         * Both setters return this for chaining and affect only reads started after them.
         */
        public GsonTypeAdapter setDefaultDress_score(long defaultDress_score) {
            this.defaultDress_score = defaultDress_score;
            return this;
        }

        public GsonTypeAdapter setDefaultTotal_dress_score(long defaultTotal_dress_score) {
            this.defaultTotal_dress_score = defaultTotal_dress_score;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, DressScoreData object) throws IOException {
            // A null DressScoreData becomes a JSON null literal.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("dress_score");
            dress_scoreAdapter.write(jsonWriter, object.dress_score());
            jsonWriter.name("total_dress_score");
            total_dress_scoreAdapter.write(jsonWriter, object.total_dress_score());
            jsonWriter.endObject();
        }

        @Override
        public DressScoreData read(JsonReader jsonReader) throws IOException {
            // A JSON null token is consumed, and read returns null instead of an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long dress_score = this.defaultDress_score;
            long total_dress_score = this.defaultTotal_dress_score;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value keeps the default, which also stops a null Long from being unboxed
                // into the long locals.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "dress_score":
                        // The Long from the delegate is unboxed; a value it cannot read as a long
                        // makes read throw.
                        dress_score = dress_scoreAdapter.read(jsonReader);
                        break;
                    case "total_dress_score":
                        total_dress_score = total_dress_scoreAdapter.read(jsonReader);
                        break;
                    // Unknown keys are skipped whole, nested values included.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_DressScoreData(dress_score, total_dress_score);
        }
    }
}
