/*
 * Concrete DouDiZhuTalent carrying a Gson adapter that maps it to the JSON object {"score": n}.
 * read returns null for a JSON null. Otherwise it starts from defaultScore, replaces it with a
 * non-null "score" value, skips all other keys and builds one instance after the closing brace.
 */
package com.dalvebex.model.game.doudizhu;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DouDiZhuTalent extends $AutoValue_DouDiZhuTalent {

    AutoValue_DouDiZhuTalent(
            int score) {
        super(score);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<DouDiZhuTalent> {
        private final TypeAdapter<Integer> scoreAdapter;
        /**
         * Primitive int, so an object with no score, or with "score": null, reads as 0 unless
         * setDefaultScore has changed it.
         */
        private int defaultScore = 0;

        public GsonTypeAdapter(Gson gson) {
            this.scoreAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultScore(int defaultScore) {
            this.defaultScore = defaultScore;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, DouDiZhuTalent object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("score");
            // The int is boxed to Integer here, because the delegate adapter works on Integer.
            scoreAdapter.write(jsonWriter, object.score());
            jsonWriter.endObject();
        }

        @Override
        public DouDiZhuTalent read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int score = this.defaultScore;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "score": {
                        // The delegate returns an Integer that is unboxed into the int. A null
                        // cannot arrive here because null values are skipped above, and a
                        // non-numeric value throws instead of keeping the default.
                        score = scoreAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_DouDiZhuTalent(score);
        }
    }
}
