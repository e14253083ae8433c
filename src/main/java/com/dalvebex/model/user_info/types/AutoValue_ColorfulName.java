/*
 * Supplies the concrete ColorfulName and a Gson TypeAdapter that turns it into and out of a JSON
 * object with uid and username_effect keys. The adapter fetches Gson's adapters for a Long and a
 * list of strings once, at construction, and hands each value to them. Per-field defaults, set
 * through the chained setters, fill any key the input lacks or sets to null. Those setters must
 * therefore run before read for their values to apply.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Adds the Gson adapter that reads and writes ColorfulName.
 */
final class AutoValue_ColorfulName extends $AutoValue_ColorfulName {

    AutoValue_ColorfulName(
            long uid,
            List<String> username_effect) {
        super(uid, username_effect);
    }

    /**
     * Reads and writes ColorfulName as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<ColorfulName> {
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<List<String>> username_effectAdapter;
        private long defaultUid = 0L;
        private List<String> defaultUsername_effect = null;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            // The anonymous TypeToken subclass keeps the List<String> element type, which a class
            // literal cannot express.
            this.username_effectAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
        }

        /**
         * Defaults live on the adapter instance, so a change affects every later read through it.
         * Returning this allows chaining.
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_effect(List<String> defaultUsername_effect) {
            this.defaultUsername_effect = defaultUsername_effect;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, ColorfulName object) throws IOException {
            // A null object is written as a JSON null, not as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            // uid is boxed to Long for the Long adapter. Both names are written on every call.
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("username_effect");
            username_effectAdapter.write(jsonWriter, object.username_effect());
            jsonWriter.endObject();
        }

        @Override
        public ColorfulName read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and gives a null ColorfulName.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long uid = this.defaultUid;
            List<String> username_effect = this.defaultUsername_effect;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so the field keeps its default. This also
                // keeps a null from reaching the unboxing into the long uid.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Example: {"uid": 7, "x": [1]} sets uid to 7, skips x, and leaves username_effect
                // at its default, which is null unless set.
                switch (_name) {
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "username_effect":
                        username_effect = username_effectAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_ColorfulName(uid, username_effect);
        }
    }
}
