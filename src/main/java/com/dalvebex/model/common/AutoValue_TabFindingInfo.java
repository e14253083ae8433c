/*
 * Serializes TabFindingInfo as a JSON object holding a string type and a nested message object,
 * and reads it back. The outer class forwards both values to its superclass constructor. The
 * nested adapter gets a String delegate and a RedenvelopTipInfo delegate from Gson, so the nested
 * message is handled by whatever adapter that Gson instance resolves for RedenvelopTipInfo.
 * Missing or null keys fall back to per-adapter defaults.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TabFindingInfo extends $AutoValue_TabFindingInfo {

    AutoValue_TabFindingInfo(
            @Nullable String type,
            @Nullable RedenvelopTipInfo message) {
        super(type, message);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<TabFindingInfo> {
        private final TypeAdapter<String> typeAdapter;
        /**
         * The message delegate comes from the Gson instance, so how a nested message is read and
         * written depends on that instance's configuration.
         */
        private final TypeAdapter<RedenvelopTipInfo> messageAdapter;
        private String defaultType = null;
        /**
         * A default message set here is passed by reference into every TabFindingInfo read without
         * a message. All of those objects share that same instance.
         */
        private RedenvelopTipInfo defaultMessage = null;

        public GsonTypeAdapter(Gson gson) {
            this.typeAdapter = gson.getAdapter(String.class);
            this.messageAdapter = gson.getAdapter(RedenvelopTipInfo.class);
        }

        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        /**
         * Returns this, so it can be chained with setDefaultType.
         */
        public GsonTypeAdapter setDefaultMessage(RedenvelopTipInfo defaultMessage) {
            this.defaultMessage = defaultMessage;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, TabFindingInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("type");
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("message");
            // The delegate writes the whole nested object, or a null value when message() is null.
            messageAdapter.write(jsonWriter, object.message());
            jsonWriter.endObject();
        }

        @Override
        public TabFindingInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String type = this.defaultType;
            RedenvelopTipInfo message = this.defaultMessage;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null type or message is skipped, so the default for that key stays in place.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "type": {
                        type = typeAdapter.read(jsonReader);
                        break;
                    }
                    case "message": {
                        // The delegate consumes the entire nested object, which leaves the reader
                        // at the next key of this object for the loop to continue.
                        message = messageAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The nested message, if present, was fully read before this point, so the new
            // TabFindingInfo holds a complete RedenvelopTipInfo or the default.
            return new AutoValue_TabFindingInfo(type, message);
        }
    }
}
