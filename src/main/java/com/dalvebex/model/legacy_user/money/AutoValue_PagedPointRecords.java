/*
 * Concrete PagedPointRecords and its Gson adapter for a JSON object with an int under next and a
 * list of PointRecord under data. The list delegate comes from the Gson passed in, so each element
 * is converted by whatever adapter that Gson has for PointRecord. read() starts from the adapter's
 * defaults, overwrites them with non-null values, and constructs this class. write() emits next,
 * then data.
 */
package com.dalvebex.model.legacy_user.money;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_PagedPointRecords extends $AutoValue_PagedPointRecords {

    AutoValue_PagedPointRecords(
            int next,
            @Nullable List<PointRecord> data) {
        super(next, data);
    }

    /**
     * Reads and writes PagedPointRecords as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PagedPointRecords> {
        private final TypeAdapter<Integer> nextAdapter;
        private final TypeAdapter<List<PointRecord>> dataAdapter;
        private int defaultNext = 0;
        private List<PointRecord> defaultData = null;

        public GsonTypeAdapter(Gson gson) {
            this.nextAdapter = gson.getAdapter(Integer.class);
            // The anonymous TypeToken subclass keeps the element type List<PointRecord> at
            // runtime. A plain List.class would lose it.
            this.dataAdapter = gson.getAdapter(new TypeToken<List<PointRecord>>() {});
        }

        public GsonTypeAdapter setDefaultNext(int defaultNext) {
            this.defaultNext = defaultNext;
            return this;
        }

        public GsonTypeAdapter setDefaultData(List<PointRecord> defaultData) {
            this.defaultData = defaultData;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PagedPointRecords object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("next");
            // next is boxed to Integer for the delegate. A null data list goes through the list
            // adapter as a JSON null.
            nextAdapter.write(jsonWriter, object.next());
            jsonWriter.name("data");
            dataAdapter.write(jsonWriter, object.data());
            jsonWriter.endObject();
        }

        @Override
        public PagedPointRecords read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int next = this.defaultNext;
            List<PointRecord> data = this.defaultData;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping nulls here keeps the default in place. It also keeps a null Integer
                // from being unboxed into next, which would throw NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "next":
                        next = nextAdapter.read(jsonReader);
                        break;
                    case "data":
                        // Example: {"next":2,"data":[]} gives next 2 and an empty list. {"next":2}
                        // leaves data at its default, which is null unless it has been set.
                        data = dataAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_PagedPointRecords(next, data);
        }
    }
}
