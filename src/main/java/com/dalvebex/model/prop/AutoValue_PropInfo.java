/*
 * Converts PropInfo values to and from JSON with Gson. The constructor fetches one delegate
 * adapter per property from the Gson it is given, and the setDefault methods seed each property's
 * starting value. write emits every property under its own key, and read starts from the defaults
 * and overwrites each one whose key appears. read returns a new AutoValue_PropInfo, whose
 * constructor passes all six values to its superclass unchanged.
 */
package com.dalvebex.model.prop;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PropInfo extends $AutoValue_PropInfo {

    AutoValue_PropInfo(
            String id,
            @Nullable String type,
            @Nullable String icon_url,
            @Nullable String result_url,
            long duration,
            @Nullable String seat_id) {
        super(id, type, icon_url, result_url, duration, seat_id);
    }

    /**
     * Reads and writes PropInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PropInfo> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private final TypeAdapter<String> result_urlAdapter;
        private final TypeAdapter<Long> durationAdapter;
        private final TypeAdapter<String> seat_idAdapter;
        private String defaultId = null;
        private String defaultType = null;
        private String defaultIcon_url = null;
        private String defaultResult_url = null;
        private long defaultDuration = 0L;
        private String defaultSeat_id = null;

        /**
         * Delegates are looked up only once, here, so the Gson passed in must already hold any
         * custom String or Long adapters this instance should use.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.typeAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
            this.result_urlAdapter = gson.getAdapter(String.class);
            this.durationAdapter = gson.getAdapter(Long.class);
            this.seat_idAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter changes the defaults for every later read on this instance and returns the
         * same instance, so calls chain, e.g. new
         * GsonTypeAdapter(gson).setDefaultDuration(500).setDefaultType("x").
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultResult_url(String defaultResult_url) {
            this.defaultResult_url = defaultResult_url;
            return this;
        }

        public GsonTypeAdapter setDefaultDuration(long defaultDuration) {
            this.defaultDuration = defaultDuration;
            return this;
        }

        public GsonTypeAdapter setDefaultSeat_id(String defaultSeat_id) {
            this.defaultSeat_id = defaultSeat_id;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PropInfo object) throws IOException {
            // A null PropInfo is written as a JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys go out in a fixed order, but read matches them by name, so input order does not
            // matter.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("type");
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.name("result_url");
            result_urlAdapter.write(jsonWriter, object.result_url());
            jsonWriter.name("duration");
            durationAdapter.write(jsonWriter, object.duration());
            jsonWriter.name("seat_id");
            seat_idAdapter.write(jsonWriter, object.seat_id());
            jsonWriter.endObject();
        }

        @Override
        public PropInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The locals start from the adapter's defaults, so reading {} yields every default,
            // with id null and duration 0 unless the setters changed them.
            String id = this.defaultId;
            String type = this.defaultType;
            String icon_url = this.defaultIcon_url;
            String result_url = this.defaultResult_url;
            long duration = this.defaultDuration;
            String seat_id = this.defaultSeat_id;
            // Keys are handled as they arrive, and a repeated key is assigned again, so its last
            // value wins.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Consuming nulls before the switch means duration is never unboxed from a null; a
                // JSON null just leaves the default in place.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "type":
                        type = typeAdapter.read(jsonReader);
                        break;
                    case "icon_url":
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    case "result_url":
                        result_url = result_urlAdapter.read(jsonReader);
                        break;
                    case "duration":
                        // A value the Long adapter cannot parse, such as a non-numeric string,
                        // makes the whole read fail.
                        duration = durationAdapter.read(jsonReader);
                        break;
                    case "seat_id":
                        seat_id = seat_idAdapter.read(jsonReader);
                        break;
                    default:
                        // An unknown key's value must be skipped whole, or the next nextName call
                        // would meet a value instead of a name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_PropInfo(id, type, icon_url, result_url, duration, seat_id);
        }
    }
}
