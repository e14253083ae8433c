/*
 * Provides the concrete GameRecordBody and a Gson adapter that turns it into and out of a JSON
 * object with exit_from and score keys. read starts from the adapter's configurable defaults and
 * overwrites a property only when its key appears with a non-null value; write emits both keys in
 * a fixed order.
 */
package com.dalvebex.model.statistic.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GameRecordBody extends $AutoValue_GameRecordBody {

    AutoValue_GameRecordBody(
            @Nullable String exit_from,
            @Nullable String score) {
        super(exit_from, score);
    }

    /**
     * Reads and writes GameRecordBody as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GameRecordBody> {
        private final TypeAdapter<String> exit_fromAdapter;
        private final TypeAdapter<String> scoreAdapter;
        /**
         * Defaults are held per adapter instance, so a setDefault call changes every later read
         * through that adapter.
         */
        private String defaultExit_from = null;
        private String defaultScore = null;

        public GsonTypeAdapter(Gson gson) {
            this.exit_fromAdapter = gson.getAdapter(String.class);
            this.scoreAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultExit_from(String defaultExit_from) {
            this.defaultExit_from = defaultExit_from;
            return this;
        }

        public GsonTypeAdapter setDefaultScore(String defaultScore) {
            this.defaultScore = defaultScore;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GameRecordBody object) throws IOException {
            // A null body is written as a JSON null rather than an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("exit_from");
            exit_fromAdapter.write(jsonWriter, object.exit_from());
            jsonWriter.name("score");
            scoreAdapter.write(jsonWriter, object.score());
            jsonWriter.endObject();
        }

        @Override
        public GameRecordBody read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and turned back into a null body, mirroring write.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String exit_from = this.defaultExit_from;
            String score = this.defaultScore;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and ignored, so {"score":null} leaves
                // score at its default instead of clearing it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "exit_from":
                        exit_from = exit_fromAdapter.read(jsonReader);
                        break;
                    case "score":
                        score = scoreAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys have their value skipped, which keeps the reader positioned
                        // on the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // When a key appears twice the later value wins, since each case simply overwrites the
            // local.
            return new AutoValue_GameRecordBody(exit_from, score);
        }
    }
}
