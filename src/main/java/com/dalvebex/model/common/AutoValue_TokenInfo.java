/*
 * Builds TokenInfo values and converts them to and from a JSON object with the keys app_key and
 * token. GsonTypeAdapter takes one String adapter per field from the Gson it is given. write emits
 * both keys in that order. read starts each field from its default, overwrites it with each
 * matching key, and builds the value once the object closes. Defaults only apply to reads made
 * after their setters are called.
 */
package com.dalvebex.model.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TokenInfo extends $AutoValue_TokenInfo {

    AutoValue_TokenInfo(
            String app_key,
            String token) {
        super(app_key, token);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<TokenInfo> {
        private final TypeAdapter<String> app_keyAdapter;
        private final TypeAdapter<String> tokenAdapter;
        /**
         * Used by read when app_key is missing or null in the JSON; stays null unless
         * setDefaultApp_key is called.
         */
        private String defaultApp_key = null;
        private String defaultToken = null;

        public GsonTypeAdapter(Gson gson) {
            this.app_keyAdapter = gson.getAdapter(String.class);
            this.tokenAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultApp_key(String defaultApp_key) {
            this.defaultApp_key = defaultApp_key;
            return this;
        }

        public GsonTypeAdapter setDefaultToken(String defaultToken) {
            this.defaultToken = defaultToken;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, TokenInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("app_key");
            app_keyAdapter.write(jsonWriter, object.app_key());
            jsonWriter.name("token");
            tokenAdapter.write(jsonWriter, object.token());
            jsonWriter.endObject();
        }

        @Override
        public TokenInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the whole object reads as a null TokenInfo, not as an
            // instance.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String app_key = this.defaultApp_key;
            String token = this.defaultToken;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so the field keeps its default: {"token":
                // null} leaves token at defaultToken.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "app_key": {
                        app_key = app_keyAdapter.read(jsonReader);
                        break;
                    }
                    case "token": {
                        token = tokenAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped, and if a key repeats, the last value read wins.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_TokenInfo(app_key, token);
        }
    }
}
