/*
 * Wraps a single list of GiftRankData and supplies a Gson TypeAdapter that writes it as an object
 * with one "list" field and reads it back. The format of the elements comes from the adapter Gson
 * resolves for List<GiftRankData>, which is fetched once in the constructor.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Adds the Gson adapter that reads and writes GiftRankInfo.
 */
final class AutoValue_GiftRankInfo extends $AutoValue_GiftRankInfo {

    AutoValue_GiftRankInfo(
            List<GiftRankData> list) {
        super(list);
    }

    /**
     * Reads and writes GiftRankInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GiftRankInfo> {
        private final TypeAdapter<List<GiftRankData>> listAdapter;
        /**
         * Starts as null, so a read that has no "list" key, or has "list": null, yields a null
         * list unless setDefaultList was called first.
         */
        private List<GiftRankData> defaultList = null;

        public GsonTypeAdapter(Gson gson) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson supplies an
            // adapter that builds GiftRankData elements rather than raw maps.
            this.listAdapter = gson.getAdapter(new TypeToken<List<GiftRankData>>() {});
        }

        public GsonTypeAdapter setDefaultList(List<GiftRankData> defaultList) {
            this.defaultList = defaultList;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GiftRankInfo object) throws IOException {
            // A null wrapper is written as JSON null. A wrapper that holds a null list still opens
            // an object and passes the null to listAdapter.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("list");
            listAdapter.write(jsonWriter, object.list());
            jsonWriter.endObject();
        }

        @Override
        public GiftRankInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<GiftRankData> list = this.defaultList;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "list":
                        list = listAdapter.read(jsonReader);
                        break;
                    default:
                        // Any other key is skipped together with its whole value.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_GiftRankInfo(list);
        }
    }
}
