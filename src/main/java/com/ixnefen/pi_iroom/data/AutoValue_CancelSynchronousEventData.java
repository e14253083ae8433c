/*
 * Converts CancelSynchronousEventData values to and from JSON of the form {"id": n} for Gson.
 * write emits the single id key, or JSON null for a null object. read accepts that key inside an
 * object that may carry other keys, which it skips, and then builds a new instance. The Integer
 * adapter is fetched from the shared Gson on first use and kept for later calls.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CancelSynchronousEventData extends $AutoValue_CancelSynchronousEventData {

    AutoValue_CancelSynchronousEventData(
            final int id) {
        super(id);
    }

    /**
     * Serializer bound to one Gson instance. Its only cached adapter is the Integer one, filled on
     * first use.
     */
    static final class GsonTypeAdapter extends TypeAdapter<CancelSynchronousEventData> {
        private volatile TypeAdapter<Integer> integer_adapter;
        private final Gson gson;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * A null object becomes JSON null. Otherwise an id of 7 is written as {"id":7}.
         */
        @Override
        public void write(JsonWriter jsonWriter, CancelSynchronousEventData object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.id());
            }
            jsonWriter.endObject();
        }

        @Override
        public CancelSynchronousEventData read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // id stays 0 when the key is missing or null, so after reading, a zero id and an
            // absent id cannot be told apart.
            int id = 0;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        // The Integer is unboxed into id. If the key repeats, the last value wins.
                        id = integer_adapter.read(jsonReader);
                        break;
                    }
                    // Other keys are consumed together with their whole value, so the loop stays
                    // aligned on the next name.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Consumes the closing brace before building the result, so the reader ends just after
            // this object.
            return new AutoValue_CancelSynchronousEventData(id);
        }
    }
}
