package com.dalvebex.model.vip;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_VipFirstPackage extends $AutoValue_VipFirstPackage {

    AutoValue_VipFirstPackage(
            boolean has_first_recharge_package) {
        super(has_first_recharge_package);
    }

    /**
     * Reads and writes VipFirstPackage as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<VipFirstPackage> {
        private final TypeAdapter<Boolean> has_first_recharge_packageAdapter;
        private boolean defaultHas_first_recharge_package = false;

        public GsonTypeAdapter(Gson gson) {
            this.has_first_recharge_packageAdapter = gson.getAdapter(Boolean.class);
        }

        public GsonTypeAdapter setDefaultHas_first_recharge_package(boolean defaultHas_first_recharge_package) {
            this.defaultHas_first_recharge_package = defaultHas_first_recharge_package;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, VipFirstPackage object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("has_first_recharge_package");
            has_first_recharge_packageAdapter.write(jsonWriter, object.has_first_recharge_package());
            jsonWriter.endObject();
        }

        @Override
        public VipFirstPackage read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            boolean has_first_recharge_package = this.defaultHas_first_recharge_package;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "has_first_recharge_package":
                        has_first_recharge_package = has_first_recharge_packageAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_VipFirstPackage(has_first_recharge_package);
        }
    }
}
