/*
 * Builds recommended-room groups, each an optional title and a list of RoomItem, and moves them to
 * and from JSON through Gson. The abstract class only forwards both values to its parent. Its
 * nested adapter writes an object with "title" and "data" keys and reads one back into a new
 * AutoValue_RecommendRoomItem. Keys that are missing or null fall back to defaults set on the
 * adapter beforehand, which start as null.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.dalvebex.model.game_live.types.RoomItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_RecommendRoomItem extends $$AutoValue_RecommendRoomItem {

    $AutoValue_RecommendRoomItem(
            @Nullable String title,
            @Nullable List<RoomItem> data) {
        super(title, data);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RecommendRoomItem> {
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<List<RoomItem>> dataAdapter;
        private String defaultTitle = null;
        private List<RoomItem> defaultData = null;

        public GsonTypeAdapter(Gson gson) {
            this.titleAdapter = gson.getAdapter(String.class);
            // The anonymous TypeToken subclass keeps the List<RoomItem> element type, so Gson
            // supplies an adapter that reads each element as a RoomItem instead of building a raw
            // list.
            this.dataAdapter = gson.getAdapter(new TypeToken<List<RoomItem>>() {});
        }

        /**
         * The setters return the adapter so calls can chain. They only affect reads that start
         * after they are called, because read copies the defaults at its start.
         */
        public GsonTypeAdapter setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public GsonTypeAdapter setDefaultData(List<RoomItem> defaultData) {
            this.defaultData = defaultData;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RecommendRoomItem object) throws IOException {
            // A null object is written as a JSON null instead of an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("title");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("data");
            dataAdapter.write(jsonWriter, object.data());
            jsonWriter.endObject();
        }

        @Override
        public RecommendRoomItem read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Starting from the defaults means a missing key, or one whose value is JSON null,
            // leaves the default in place. If a key repeats, the last value read wins.
            String title = this.defaultTitle;
            List<RoomItem> data = this.defaultData;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "title": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "data": {
                        data = dataAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // For an unknown key, the whole value, including nested objects or arrays,
                        // is skipped so the reader stays positioned on the next name.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_RecommendRoomItem(title, data);
        }
    }
}
