/*
 * Adds JSON conversion for movie entries on top of the value class. Writing emits the four keys in
 * a fixed order. Reading seeds each value from an adapter default, replaces it from matching
 * non-null keys, skips unknown keys and constructs the entry once the object closes. Defaults
 * belong to each adapter instance and are changed through the setter methods, which return the
 * adapter for chaining.
 */
package com.dalvebex.model.video;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_MovieListData extends $$AutoValue_MovieListData {

    $AutoValue_MovieListData(
            long id,
            @Nullable String name,
            @Nullable String cover_url,
            @Nullable String video_url) {
        // Only passes the values through; all state lives in the parent class.
        super(id, name, cover_url, video_url);
    }

    /**
     * Reads and writes MovieListData as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MovieListData> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> cover_urlAdapter;
        private final TypeAdapter<String> video_urlAdapter;
        private long defaultId = 0L;
        private String defaultName = null;
        private String defaultCover_url = null;
        /**
         * Nothing in this adapter reassigns this field, so an absent or null video_url always
         * reads as null.
         */
        private String defaultVideo_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.cover_urlAdapter = gson.getAdapter(String.class);
            this.video_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so defaults can be chained, for example
         * adapter.setDefaultId(-1).setDefaultName("Untitled"). The change affects every later read
         * through this instance.
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultCover_url(String defaultCover_url) {
            this.defaultCover_url = defaultCover_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, MovieListData object) throws IOException {
            // A null entry is written as JSON null, and read maps that back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("cover_url");
            cover_urlAdapter.write(jsonWriter, object.cover_url());
            jsonWriter.name("video_url");
            video_urlAdapter.write(jsonWriter, object.video_url());
            jsonWriter.endObject();
        }

        @Override
        public MovieListData read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the defaults so that a key absent from the JSON still has a value;
            // for {"id":3}, the result has id 3 and name, cover_url and video_url at their
            // defaults.
            long id = this.defaultId;
            String name = this.defaultName;
            String cover_url = this.defaultCover_url;
            String video_url = this.defaultVideo_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        // The Long result is unboxed into id; skipping nulls above is what keeps
                        // {"id": null} from throwing here.
                        id = idAdapter.read(jsonReader);
                        break;
                    case "name":
                        name = nameAdapter.read(jsonReader);
                        break;
                    case "cover_url":
                        cover_url = cover_urlAdapter.read(jsonReader);
                        break;
                    case "video_url":
                        video_url = video_urlAdapter.read(jsonReader);
                        break;
                    default:
                        // Any other key's value, nested structures included, is consumed whole, so
                        // the reader stays positioned at the next key.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // A repeated key leaves its last value here: {"name":"A","name":"B"} yields name B.
            return new AutoValue_MovieListData(id, name, cover_url, video_url);
        }
    }
}
