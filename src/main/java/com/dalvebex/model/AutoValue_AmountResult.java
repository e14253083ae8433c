/*
 * Turns AmountResult into JSON of the form {"amount": n} and back, and is the concrete type that
 * reading produces. GsonTypeAdapter fetches a Long adapter from the given Gson once, in its
 * constructor, and reuses it for writing and reading. setDefaultAmount changes the starting value
 * that later reads on the same adapter instance use.
 */
package com.dalvebex.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AmountResult extends $AutoValue_AmountResult {

    AutoValue_AmountResult(
            long amount) {
        super(amount);
    }

    /**
     * Reads and writes AmountResult as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<AmountResult> {
        private final TypeAdapter<Long> amountAdapter;
        /**
         * Starts at 0, so {} or {"amount": null} reads as an amount of 0 unless setDefaultAmount
         * was called first.
         */
        private long defaultAmount = 0L;

        public GsonTypeAdapter(Gson gson) {
            this.amountAdapter = gson.getAdapter(Long.class);
        }

        public GsonTypeAdapter setDefaultAmount(long defaultAmount) {
            this.defaultAmount = defaultAmount;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, AmountResult object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("amount");
            amountAdapter.write(jsonWriter, object.amount());
            jsonWriter.endObject();
        }

        @Override
        public AmountResult read(JsonReader jsonReader) throws IOException {
            // A bare JSON null yields a null AmountResult, not one carrying the default.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long amount = this.defaultAmount;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "amount":
                        // If "amount" appears twice, the later value wins, because each occurrence
                        // overwrites the local.
                        amount = amountAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace, leaving the reader just past this object for an
            // enclosing parser.
            jsonReader.endObject();
            return new AutoValue_AmountResult(amount);
        }
    }
}
