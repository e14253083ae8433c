/*
 * Holds the concrete VoiceChatPrice value and a Gson TypeAdapter for a one-key JSON object,
 * "per_minute_amount", holding an int. write always emits the key. read begins from
 * defaultPer_minute_amount and keeps it unless the key has a non-null value, skipping everything
 * else.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes VoiceChatPrice.
 */
final class AutoValue_VoiceChatPrice extends $AutoValue_VoiceChatPrice {

    AutoValue_VoiceChatPrice(
            int per_minute_amount) {
        super(per_minute_amount);
    }

    /**
     * Reads and writes VoiceChatPrice as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<VoiceChatPrice> {
        private final TypeAdapter<Integer> per_minute_amountAdapter;
        /**
         * Used when the key is absent or null; it is 0 unless setDefaultPer_minute_amount is
         * called.
         */
        private int defaultPer_minute_amount = 0;

        public GsonTypeAdapter(Gson gson) {
            this.per_minute_amountAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * The new default applies only to reads made after the call on this adapter instance. The
         * method returns this for chaining.
         */
        public GsonTypeAdapter setDefaultPer_minute_amount(int defaultPer_minute_amount) {
            this.defaultPer_minute_amount = defaultPer_minute_amount;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, VoiceChatPrice object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("per_minute_amount");
            // Boxes the int for the Integer adapter; since a primitive cannot be null, 0 is
            // written as 0 and never as null.
            per_minute_amountAdapter.write(jsonWriter, object.per_minute_amount());
            jsonWriter.endObject();
        }

        @Override
        public VoiceChatPrice read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int per_minute_amount = this.defaultPer_minute_amount;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping null prevents unboxing null into the primitive and keeps the default
                // value.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "per_minute_amount":
                        // Example: {"per_minute_amount": 30, "x": 1} gives 30, and the value of
                        // "x" is skipped by the default branch.
                        per_minute_amount = per_minute_amountAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_VoiceChatPrice(per_minute_amount);
        }
    }
}
