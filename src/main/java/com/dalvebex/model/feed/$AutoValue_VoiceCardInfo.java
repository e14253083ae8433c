/*
 * Carries voice card values, a long id plus optional name, singer and content strings, and
 * converts them to and from JSON with Gson. The abstract class forwards its four values to its
 * parent. The nested adapter writes the keys id, name, singer and content in that order and reads
 * them back into a new AutoValue_VoiceCardInfo. Missing or null keys keep defaults that start as 0
 * and null and can be changed through the chaining setters.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_VoiceCardInfo extends $$AutoValue_VoiceCardInfo {

    $AutoValue_VoiceCardInfo(
            long id,
            @Nullable String name,
            @Nullable String singer,
            @Nullable String content) {
        super(id, name, singer, content);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<VoiceCardInfo> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> singerAdapter;
        private final TypeAdapter<String> contentAdapter;
        private long defaultId = 0L;
        private String defaultName = null;
        private String defaultSinger = null;
        private String defaultContent = null;

        public GsonTypeAdapter(Gson gson) {
            // Each of the three string fields gets its own reference to Gson's String adapter.
            this.idAdapter = gson.getAdapter(Long.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.singerAdapter = gson.getAdapter(String.class);
            this.contentAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultSinger(String defaultSinger) {
            this.defaultSinger = defaultSinger;
            return this;
        }

        public GsonTypeAdapter setDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, VoiceCardInfo object) throws IOException {
            // A null card is written as a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // id is boxed to Long for its adapter. The strings may be null and are passed on as
            // they are.
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("singer");
            singerAdapter.write(jsonWriter, object.singer());
            jsonWriter.name("content");
            contentAdapter.write(jsonWriter, object.content());
            jsonWriter.endObject();
        }

        @Override
        public VoiceCardInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals begin at the current defaults. For input {"id":7,"name":null}, the card gets
            // id 7, name from defaultName, and singer and content from their defaults.
            long id = this.defaultId;
            String name = this.defaultName;
            String singer = this.defaultSinger;
            String content = this.defaultContent;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Checking for NULL before the switch keeps a null from reaching the unboxing of
                // id and from replacing a default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "name": {
                        name = nameAdapter.read(jsonReader);
                        break;
                    }
                    case "singer": {
                        singer = singerAdapter.read(jsonReader);
                        break;
                    }
                    case "content": {
                        content = contentAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Skips the full value of any other key, nested objects included.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The four locals are passed in the same order as the constructor parameters.
            return new AutoValue_VoiceCardInfo(id, name, singer, content);
        }
    }
}
