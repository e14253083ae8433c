/*
 * Converts UserSetting, a pair of nullable Boolean flags, to and from a JSON object through a Gson
 * TypeAdapter, and holds the concrete class that read returns. The adapter fetches one Boolean
 * adapter per field in its constructor. The chained setters replace the defaults used for missing
 * keys and affect only reads made after them.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UserSetting extends $AutoValue_UserSetting {

    AutoValue_UserSetting(@Nullable Boolean has_block, @Nullable Boolean has_been_blocked) {
        super(has_block, has_been_blocked);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<UserSetting> {
        private final TypeAdapter<Boolean> has_blockAdapter;
        private final TypeAdapter<Boolean> has_been_blockedAdapter;
        /**
         * Both defaults start null, so a missing key leaves its flag null rather than false, which
         * keeps "unknown" apart from a plain no.
         */
        private Boolean defaultHas_block = null;
        private Boolean defaultHas_been_blocked = null;

        public GsonTypeAdapter(Gson gson) {
            this.has_blockAdapter = gson.getAdapter(Boolean.class);
            this.has_been_blockedAdapter = gson.getAdapter(Boolean.class);
        }

        public GsonTypeAdapter setDefaultHas_block(Boolean defaultHas_block) {
            this.defaultHas_block = defaultHas_block;
            return this;
        }

        public GsonTypeAdapter setDefaultHas_been_blocked(Boolean defaultHas_been_blocked) {
            this.defaultHas_been_blocked = defaultHas_been_blocked;
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, UserSetting object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("has_block");
            // A null flag is passed to the Boolean adapter as JSON null, subject to the writer's
            // null-serialization setting.
            has_blockAdapter.write(jsonWriter, object.has_block());
            jsonWriter.name("has_been_blocked");
            has_been_blockedAdapter.write(jsonWriter, object.has_been_blocked());
            jsonWriter.endObject();
        }

        @Override
        public UserSetting read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and returns null, so the enclosing
            // reader can move past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Because the locals are Boolean rather than boolean, a JSON null for either key is
            // stored as null; for example, {"has_block":true,"x":1} gives has_block true, skips
            // the x value and leaves has_been_blocked at its default.
            Boolean has_block = defaultHas_block;
            Boolean has_been_blocked = defaultHas_been_blocked;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "has_block": {
                        has_block = has_blockAdapter.read(jsonReader);
                        break;
                    }
                    case "has_been_blocked": {
                        has_been_blocked = has_been_blockedAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_UserSetting(has_block, has_been_blocked);
        }
    }
}
