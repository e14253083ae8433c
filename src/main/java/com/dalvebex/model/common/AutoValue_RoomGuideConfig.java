/*
 * Converts RoomGuideConfig between JSON objects and values with a boolean open and a long
 * interval_seconds. The outer class forwards both values to its superclass constructor, and the
 * nested adapter handles the JSON. Both fields are primitives behind boxed delegates. For this
 * reason, a JSON null is filtered out before it reaches them, and absent keys fall back to
 * defaults of false and 0.
 */
package com.dalvebex.model.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RoomGuideConfig extends $AutoValue_RoomGuideConfig {

    AutoValue_RoomGuideConfig(
            boolean open,
            long interval_seconds) {
        super(open, interval_seconds);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RoomGuideConfig> {
        /**
         * Boxed Boolean and Long delegates serve primitive fields. Writes autobox the values, and
         * reads unbox the results.
         */
        private final TypeAdapter<Boolean> openAdapter;
        private final TypeAdapter<Long> interval_secondsAdapter;
        /**
         * Without setters, {} reads as open false with interval_seconds 0, the same as an explicit
         * {"open":false,"interval_seconds":0}.
         */
        private boolean defaultOpen = false;
        private long defaultInterval_seconds = 0L;

        public GsonTypeAdapter(Gson gson) {
            this.openAdapter = gson.getAdapter(Boolean.class);
            this.interval_secondsAdapter = gson.getAdapter(Long.class);
        }

        /**
         * Chainable setter whose value is used by every later read in which open is absent or
         * null.
         */
        public GsonTypeAdapter setDefaultOpen(boolean defaultOpen) {
            this.defaultOpen = defaultOpen;
            return this;
        }

        public GsonTypeAdapter setDefaultInterval_seconds(long defaultInterval_seconds) {
            this.defaultInterval_seconds = defaultInterval_seconds;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RoomGuideConfig object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("open");
            // open() returns a primitive, so this key is always written as true or false, never
            // null.
            openAdapter.write(jsonWriter, object.open());
            jsonWriter.name("interval_seconds");
            interval_secondsAdapter.write(jsonWriter, object.interval_seconds());
            jsonWriter.endObject();
        }

        @Override
        public RoomGuideConfig read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            boolean open = this.defaultOpen;
            long interval_seconds = this.defaultInterval_seconds;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Without this skip, the boxed delegates would return null for a JSON null, and
                // unboxing it into open or interval_seconds would throw NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "open": {
                        open = openAdapter.read(jsonReader);
                        break;
                    }
                    case "interval_seconds": {
                        // With Gson's built-in Long adapter, a fractional value such as 1.5 makes
                        // the read throw rather than be rounded.
                        interval_seconds = interval_secondsAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Keys other than open and interval_seconds are consumed and ignored.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // A non-null config is always returned once the object has been entered, even if no
            // known key was present.
            return new AutoValue_RoomGuideConfig(open, interval_seconds);
        }
    }
}
