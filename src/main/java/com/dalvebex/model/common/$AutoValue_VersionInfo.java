/*
 * Reads and writes VersionInfo as a JSON object with force_update and info keys, using Gson. The
 * constructor only forwards both values to its superclass. The nested adapter builds a new
 * AutoValue_VersionInfo on read and emits both keys on write. Its mutable defaults, set through
 * chained setters, seed each read, so they must be set before reading to take effect.
 */
package com.dalvebex.model.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_VersionInfo extends $$AutoValue_VersionInfo {

    $AutoValue_VersionInfo(
            boolean force_update,
            VersionInfo.Info info) {
        super(force_update, info);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<VersionInfo> {
        private final TypeAdapter<Boolean> force_updateAdapter;
        private final TypeAdapter<VersionInfo.Info> infoAdapter;
        /**
         * Used when a key is missing or its value is JSON null; false and null unless a setter
         * changes them.
         */
        private boolean defaultForce_update = false;
        private VersionInfo.Info defaultInfo = null;

        public GsonTypeAdapter(Gson gson) {
            this.force_updateAdapter = gson.getAdapter(Boolean.class);
            this.infoAdapter = gson.getAdapter(VersionInfo.Info.class);
        }

        public GsonTypeAdapter setDefaultForce_update(boolean defaultForce_update) {
            this.defaultForce_update = defaultForce_update;
            return this;
        }

        public GsonTypeAdapter setDefaultInfo(VersionInfo.Info defaultInfo) {
            this.defaultInfo = defaultInfo;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, VersionInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("force_update");
            force_updateAdapter.write(jsonWriter, object.force_update());
            jsonWriter.name("info");
            infoAdapter.write(jsonWriter, object.info());
            jsonWriter.endObject();
        }

        @Override
        public VersionInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            boolean force_update = this.defaultForce_update;
            VersionInfo.Info info = this.defaultInfo;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null leaves the default in place, which also keeps the Boolean adapter
                // from ever handing null to the primitive force_update. Example: {"info":null}
                // with defaultInfo set yields that default, not null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "force_update": {
                        force_update = force_updateAdapter.read(jsonReader);
                        break;
                    }
                    case "info": {
                        info = infoAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped whole, including nested values, and a repeated
                        // key keeps its last value.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_VersionInfo(force_update, info);
        }
    }
}
