/*
 * Translates TZToken to and from JSON of the form {"token": "..."} and provides the concrete class
 * that a read creates. The adapter pulls Gson's String adapter once, when constructed, and uses it
 * for both directions. defaultToken, settable through setDefaultToken, seeds the token of each
 * object read.
 */
package com.dalvebex.model.auth;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TZToken extends $AutoValue_TZToken {

    AutoValue_TZToken(
            @Nullable String token) {
        super(token);
    }

    /**
     * Reads and writes TZToken as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<TZToken> {
        private final TypeAdapter<String> tokenAdapter;
        private String defaultToken = null;

        public GsonTypeAdapter(Gson gson) {
            this.tokenAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultToken(String defaultToken) {
            this.defaultToken = defaultToken;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, TZToken object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("token");
            tokenAdapter.write(jsonWriter, object.token());
            jsonWriter.endObject();
        }

        @Override
        public TZToken read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String token = this.defaultToken;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Checked before the switch so that neither tokenAdapter nor skipValue sees the
                // null. The local keeps its previous value, which is defaultToken or an earlier
                // entry; for example, {"token":"a","token":null} reads as "a".
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "token":
                        token = tokenAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_TZToken(token);
        }
    }
}
