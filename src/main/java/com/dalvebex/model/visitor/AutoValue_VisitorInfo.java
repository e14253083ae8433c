/*
 * Concrete VisitorInfo plus the Gson adapter that maps it to
 * {"visitor_count":…,"visitor_newly_count":…}. read seeds both counts from the adapter's defaults,
 * replaces each one whose key carries a non-null value, and constructs the result. write emits
 * both keys, or a JSON null for a null object.
 */
package com.dalvebex.model.visitor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_VisitorInfo extends $AutoValue_VisitorInfo {

    AutoValue_VisitorInfo(
            int visitor_count,
            int visitor_newly_count) {
        super(visitor_count, visitor_newly_count);
    }

    /**
     * Reads and writes VisitorInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<VisitorInfo> {
        private final TypeAdapter<Integer> visitor_countAdapter;
        private final TypeAdapter<Integer> visitor_newly_countAdapter;
        /**
         * Both defaults start at 0 and can be changed through the chaining setters before a read.
         */
        private int defaultVisitor_count = 0;
        private int defaultVisitor_newly_count = 0;

        public GsonTypeAdapter(Gson gson) {
            this.visitor_countAdapter = gson.getAdapter(Integer.class);
            this.visitor_newly_countAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultVisitor_count(int defaultVisitor_count) {
            this.defaultVisitor_count = defaultVisitor_count;
            return this;
        }

        public GsonTypeAdapter setDefaultVisitor_newly_count(int defaultVisitor_newly_count) {
            this.defaultVisitor_newly_count = defaultVisitor_newly_count;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, VisitorInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Both keys are written every time, since the counts are primitives and have no absent
            // state.
            jsonWriter.beginObject();
            jsonWriter.name("visitor_count");
            visitor_countAdapter.write(jsonWriter, object.visitor_count());
            jsonWriter.name("visitor_newly_count");
            visitor_newly_countAdapter.write(jsonWriter, object.visitor_newly_count());
            jsonWriter.endObject();
        }

        @Override
        public VisitorInfo read(JsonReader jsonReader) throws IOException {
            // A null where the object should be returns null rather than a VisitorInfo.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int visitor_count = this.defaultVisitor_count;
            int visitor_newly_count = this.defaultVisitor_newly_count;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Tracing {"visitor_count":5,"visitor_newly_count":null}: the count becomes 5 and
                // the null is consumed, leaving the newly count at its default 0.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key keeps its last value, and any other key is skipped together with
                // its value.
                switch (_name) {
                    case "visitor_count":
                        // The Integer from the delegate is unboxed into the int local; the null
                        // check above keeps null from reaching it.
                        visitor_count = visitor_countAdapter.read(jsonReader);
                        break;
                    case "visitor_newly_count":
                        visitor_newly_count = visitor_newly_countAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so the reader is positioned just after this object.
            jsonReader.endObject();
            return new AutoValue_VisitorInfo(visitor_count, visitor_newly_count);
        }
    }
}
