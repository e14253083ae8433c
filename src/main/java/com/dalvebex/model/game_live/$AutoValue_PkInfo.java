/*
 * Reads and writes a PkInfo as a JSON object with the keys id, remain_seconds and rank_list. The
 * nested GsonTypeAdapter resolves one Gson adapter per field up front, writes the fields in that
 * fixed order, and reads keys in any order, starting each field from a configurable default and
 * overwriting it only when a non-null value for that key arrives. The enclosing abstract class
 * only passes its three values to its superclass.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_PkInfo extends $$AutoValue_PkInfo {

    $AutoValue_PkInfo(
            @Nullable String id,
            long remain_seconds,
            @Nullable List<PkRankData> rank_list) {
        super(id, remain_seconds, rank_list);
    }

    /**
     * Per-field defaults are mutable state of the adapter instance, so a setDefault call affects
     * every later read through it.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PkInfo> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<Long> remain_secondsAdapter;
        private final TypeAdapter<List<PkRankData>> rank_listAdapter;
        private String defaultId = null;
        private long defaultRemain_seconds = 0L;
        private List<PkRankData> defaultRank_list = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.remain_secondsAdapter = gson.getAdapter(Long.class);
            // The anonymous TypeToken subclass keeps the element type, so the list adapter builds
            // PkRankData elements rather than untyped maps.
            this.rank_listAdapter = gson.getAdapter(new TypeToken<List<PkRankData>>() {});
        }

        /**
         * Each setter returns the adapter itself so defaults can be chained.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultRemain_seconds(long defaultRemain_seconds) {
            this.defaultRemain_seconds = defaultRemain_seconds;
            return this;
        }

        public GsonTypeAdapter setDefaultRank_list(List<PkRankData> defaultRank_list) {
            this.defaultRank_list = defaultRank_list;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PkInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("remain_seconds");
            // The primitive remain_seconds is boxed to Long to go through the Long adapter.
            remain_secondsAdapter.write(jsonWriter, object.remain_seconds());
            jsonWriter.name("rank_list");
            rank_listAdapter.write(jsonWriter, object.rank_list());
            jsonWriter.endObject();
        }

        @Override
        public PkInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null for the whole object is consumed and yields a null PkInfo rather than an
            // instance.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = this.defaultId;
            long remain_seconds = this.defaultRemain_seconds;
            List<PkRankData> rank_list = this.defaultRank_list;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is null is consumed and ignored, so the field keeps its
                // default; for example {"id":null,"remain_seconds":30} gives the default id and
                // remain_seconds 30.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "remain_seconds": {
                        remain_seconds = remain_secondsAdapter.read(jsonReader);
                        break;
                    }
                    case "rank_list": {
                        rank_list = rank_listAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys have their whole value skipped, nested values included, so
                        // extra keys do not stop parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_PkInfo(id, remain_seconds, rank_list);
        }
    }
}
