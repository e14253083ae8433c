/*
 * Converts LiveTitleConfig, a pair of nullable string lists, to and from JSON through a nested
 * Gson TypeAdapter. The adapter gets a List<String> delegate per property from Gson and writes
 * both lists under fixed keys. It reads them back in any order, starting from defaults set through
 * its chained setters.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_LiveTitleConfig extends $AutoValue_LiveTitleConfig {

    AutoValue_LiveTitleConfig(
            @Nullable List<String> template,
            @Nullable List<String> party_template) {
        super(template, party_template);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<LiveTitleConfig> {
        private final TypeAdapter<List<String>> templateAdapter;
        private final TypeAdapter<List<String>> party_templateAdapter;
        /**
         * When a key is absent or null, read passes these list references unchanged to the
         * constructor.
         */
        private List<String> defaultTemplate = null;
        private List<String> defaultParty_template = null;

        public GsonTypeAdapter(Gson gson) {
            // The anonymous TypeToken subclass keeps the String element type at run time, which a
            // plain List.class literal cannot express.
            this.templateAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            this.party_templateAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
        }

        public GsonTypeAdapter setDefaultTemplate(List<String> defaultTemplate) {
            this.defaultTemplate = defaultTemplate;
            return this;
        }

        public GsonTypeAdapter setDefaultParty_template(List<String> defaultParty_template) {
            this.defaultParty_template = defaultParty_template;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LiveTitleConfig object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Both keys are always written. A null list is handed to its delegate, which decides
            // how it appears in the output.
            jsonWriter.beginObject();
            jsonWriter.name("template");
            templateAdapter.write(jsonWriter, object.template());
            jsonWriter.name("party_template");
            party_templateAdapter.write(jsonWriter, object.party_template());
            jsonWriter.endObject();
        }

        @Override
        public LiveTitleConfig read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<String> template = this.defaultTemplate;
            List<String> party_template = this.defaultParty_template;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is skipped, so {"template":null} leaves template at defaultTemplate
                // instead of clearing it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys may come in any order, and a repeated key overwrites the earlier list.
                switch (_name) {
                    case "template": {
                        template = templateAdapter.read(jsonReader);
                        break;
                    }
                    case "party_template": {
                        party_template = party_templateAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped with their whole value. The closing brace is
                        // then consumed below before the value is built.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_LiveTitleConfig(template, party_template);
        }
    }
}
