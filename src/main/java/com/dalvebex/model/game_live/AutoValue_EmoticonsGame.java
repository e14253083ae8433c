/*
 * Adds Gson JSON reading and writing to a value made of a long uid and three optional strings.
 * GsonTypeAdapter looks up one Long adapter and three String adapters from the Gson given to it.
 * It keeps per-field defaults that chained setters can change and writes all four keys. It reads
 * an object by starting from the defaults and replacing those whose keys carry non-null values.
 * The built value is stored by the superclass constructor.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_EmoticonsGame extends $AutoValue_EmoticonsGame {

    AutoValue_EmoticonsGame(
            long uid,
            @Nullable String emoticon_id,
            @Nullable String result,
            @Nullable String chat_message) {
        super(uid, emoticon_id, result, chat_message);
    }

    /**
     * The default fields are shared by every read made through one adapter instance, so a setter
     * call affects all later reads.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<EmoticonsGame> {
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> emoticon_idAdapter;
        private final TypeAdapter<String> resultAdapter;
        private final TypeAdapter<String> chat_messageAdapter;
        /**
         * uid falls back to 0 when its key is missing or null, unless setDefaultUid changes that.
         */
        private long defaultUid = 0L;
        private String defaultEmoticon_id = null;
        private String defaultResult = null;
        private String defaultChat_message = null;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.emoticon_idAdapter = gson.getAdapter(String.class);
            this.resultAdapter = gson.getAdapter(String.class);
            this.chat_messageAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so the setters can be chained right after construction.
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultEmoticon_id(String defaultEmoticon_id) {
            this.defaultEmoticon_id = defaultEmoticon_id;
            return this;
        }

        public GsonTypeAdapter setDefaultResult(String defaultResult) {
            this.defaultResult = defaultResult;
            return this;
        }

        public GsonTypeAdapter setDefaultChat_message(String defaultChat_message) {
            this.defaultChat_message = defaultChat_message;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, EmoticonsGame object) throws IOException {
            // A null value becomes JSON null, which read maps back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // The keys are the same names read checks for, so writing and then reading back gives
            // an equal value.
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("emoticon_id");
            emoticon_idAdapter.write(jsonWriter, object.emoticon_id());
            jsonWriter.name("result");
            resultAdapter.write(jsonWriter, object.result());
            jsonWriter.name("chat_message");
            chat_messageAdapter.write(jsonWriter, object.chat_message());
            jsonWriter.endObject();
        }

        @Override
        public EmoticonsGame read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the defaults, so absent keys keep them. For example, with no
            // setters called, {"uid":12,"result":null,"x":[1]} gives uid 12, leaves result,
            // emoticon_id and chat_message null, and skips x.
            long uid = this.defaultUid;
            String emoticon_id = this.defaultEmoticon_id;
            String result = this.defaultResult;
            String chat_message = this.defaultChat_message;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and ignored, keeping the default. For uid this also
                // avoids unboxing a null Long into the long local.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "uid": {
                        uid = uidAdapter.read(jsonReader);
                        break;
                    }
                    case "emoticon_id": {
                        emoticon_id = emoticon_idAdapter.read(jsonReader);
                        break;
                    }
                    case "result": {
                        result = resultAdapter.read(jsonReader);
                        break;
                    }
                    case "chat_message": {
                        chat_message = chat_messageAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped together with their whole value.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // The closing brace is consumed before the value is built.
            jsonReader.endObject();
            return new AutoValue_EmoticonsGame(uid, emoticon_id, result, chat_message);
        }
    }
}
