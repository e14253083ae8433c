/*
 * Maps a voice recognition reply holding task_id, result, status and message to and from JSON.
 * Writing emits the four keys as one object in that order. Reading walks the object key by key,
 * fills locals seeded from the adapter's defaults, and builds the record once the object closes.
 * The defaults live on the adapter instance, so changing one affects every later read through that
 * adapter.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FeedVoiceRecognizeResult extends $AutoValue_FeedVoiceRecognizeResult {

    AutoValue_FeedVoiceRecognizeResult(
            @Nullable String task_id,
            @Nullable String result,
            int status,
            @Nullable String message) {
        super(task_id, result, status, message);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<FeedVoiceRecognizeResult> {
        private final TypeAdapter<String> task_idAdapter;
        private final TypeAdapter<String> resultAdapter;
        private final TypeAdapter<Integer> statusAdapter;
        private final TypeAdapter<String> messageAdapter;
        private String defaultTask_id = null;
        private String defaultResult = null;
        private int defaultStatus = 0;
        private String defaultMessage = null;

        /**
         * The three string fields each get a delegate from the same Gson lookup, and status gets
         * the Integer delegate; all four are fixed once built.
         */
        public GsonTypeAdapter(Gson gson) {
            this.task_idAdapter = gson.getAdapter(String.class);
            this.resultAdapter = gson.getAdapter(String.class);
            this.statusAdapter = gson.getAdapter(Integer.class);
            this.messageAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultTask_id(String defaultTask_id) {
            this.defaultTask_id = defaultTask_id;
            return this;
        }

        public GsonTypeAdapter setDefaultResult(String defaultResult) {
            this.defaultResult = defaultResult;
            return this;
        }

        /**
         * status is an int, so its default starts at 0; the string defaults start as null.
         */
        public GsonTypeAdapter setDefaultStatus(int defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        public GsonTypeAdapter setDefaultMessage(String defaultMessage) {
            this.defaultMessage = defaultMessage;
            return this;
        }

        /**
         * A null record writes JSON null. Otherwise all four names are written even when a string
         * value is null, and how that null appears is left to the string delegate and the writer.
         */
        @Override
        public void write(JsonWriter jsonWriter, FeedVoiceRecognizeResult object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("task_id");
            task_idAdapter.write(jsonWriter, object.task_id());
            jsonWriter.name("result");
            resultAdapter.write(jsonWriter, object.result());
            jsonWriter.name("status");
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.name("message");
            messageAdapter.write(jsonWriter, object.message());
            jsonWriter.endObject();
        }

        @Override
        public FeedVoiceRecognizeResult read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws if the next token is not an object, such as a bare string or
            // array, so only JSON null or an object is accepted here.
            jsonReader.beginObject();
            String task_id = this.defaultTask_id;
            String result = this.defaultResult;
            int status = this.defaultStatus;
            String message = this.defaultMessage;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping explicit nulls means {"status":null,"result":"hi"} reads as status 0
                // (the default) and result "hi", and no null Integer reaches the int local.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "task_id": {
                        task_id = task_idAdapter.read(jsonReader);
                        break;
                    }
                    case "result": {
                        result = resultAdapter.read(jsonReader);
                        break;
                    }
                    case "status": {
                        status = statusAdapter.read(jsonReader);
                        break;
                    }
                    case "message": {
                        message = messageAdapter.read(jsonReader);
                        break;
                    }
                    // Keys other than the four are skipped whole, nested values included, so extra
                    // fields in a reply do not break parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_FeedVoiceRecognizeResult(task_id, result, status, message);
        }
    }
}
