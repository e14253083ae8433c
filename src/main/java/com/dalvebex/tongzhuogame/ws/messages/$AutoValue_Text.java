/*
 * Converts Text messages to and from JSON objects with the keys "text", "seat_id" and "at_uid".
 * Each value is handed to the Gson adapter for its type. The abstract class only forwards its
 * three fields to its parent's constructor, and the nested adapter does the work. The setters
 * store defaults on the adapter instance that read() starts from, so they must be called before
 * reading, and they apply to every later read on that instance.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Text extends $$AutoValue_Text {

    $AutoValue_Text(
            String text,
            @Nullable String seat_id,
            @Nullable Long at_uid) {
        super(text, seat_id, at_uid);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<Text> {
        private final TypeAdapter<String> textAdapter;
        private final TypeAdapter<String> seat_idAdapter;
        private final TypeAdapter<Long> at_uidAdapter;
        /**
         * Defaults start as null. A key that is absent, or present with a null value, therefore
         * leaves its field null unless a setter has replaced the default.
         */
        private String defaultText = null;
        private String defaultSeat_id = null;
        private Long defaultAt_uid = null;

        public GsonTypeAdapter(Gson gson) {
            this.textAdapter = gson.getAdapter(String.class);
            this.seat_idAdapter = gson.getAdapter(String.class);
            this.at_uidAdapter = gson.getAdapter(Long.class);
        }

        /**
         * Returns this so that several defaults can be chained right after construction.
         */
        public GsonTypeAdapter setDefaultText(String defaultText) {
            this.defaultText = defaultText;
            return this;
        }

        public GsonTypeAdapter setDefaultSeat_id(String defaultSeat_id) {
            this.defaultSeat_id = defaultSeat_id;
            return this;
        }

        public GsonTypeAdapter setDefaultAt_uid(Long defaultAt_uid) {
            this.defaultAt_uid = defaultAt_uid;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, Text object) throws IOException {
            // A null message is written as the JSON literal null, not as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("text");
            textAdapter.write(jsonWriter, object.text());
            jsonWriter.name("seat_id");
            seat_idAdapter.write(jsonWriter, object.seat_id());
            jsonWriter.name("at_uid");
            at_uidAdapter.write(jsonWriter, object.at_uid());
            jsonWriter.endObject();
        }

        @Override
        public Text read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String text = this.defaultText;
            String seat_id = this.defaultSeat_id;
            Long at_uid = this.defaultAt_uid;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so the field keeps its default. For
                // example, {"text":null} yields whatever defaultText holds, which is null unless a
                // setter changed it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "text":
                        text = textAdapter.read(jsonReader);
                        break;
                    case "seat_id":
                        seat_id = seat_idAdapter.read(jsonReader);
                        break;
                    case "at_uid":
                        at_uid = at_uidAdapter.read(jsonReader);
                        break;
                    default:
                        // Skips the whole value of an unknown key, nested objects included, so
                        // extra keys in the JSON do not stop parsing.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Builds the concrete AutoValue_Text, so every object returned by read() can also be
            // written to a Parcel.
            return new AutoValue_Text(text, seat_id, at_uid);
        }
    }
}
