/*
 * Holds a uid, an update time and a latitude/longitude pair stored as floats, and provides a Gson
 * adapter that writes them as a four-key JSON object and rebuilds them from one. The adapter takes
 * one delegate adapter per property from the Gson instance it is given. This means the JSON form
 * of updated_at depends on the ZonedDateTime adapter registered there. Defaults set on the adapter
 * seed every read that follows.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

/**
 * Adds the Gson adapter that reads and writes ResultLocation.
 */
final class AutoValue_ResultLocation extends $AutoValue_ResultLocation {

    /**
     * Package-private; read is the route by which JSON input becomes an instance.
     */
    AutoValue_ResultLocation(
            long uid,
            ZonedDateTime updated_at,
            float lat,
            float lon) {
        super(uid, updated_at, lat, lon);
    }

    /**
     * Reads and writes ResultLocation as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<ResultLocation> {
        private final TypeAdapter<Long> uidAdapter;
        /**
         * Resolved from the Gson instance, so updated_at is written and parsed in whatever form
         * that instance's ZonedDateTime adapter uses.
         */
        private final TypeAdapter<ZonedDateTime> updated_atAdapter;
        private final TypeAdapter<Float> latAdapter;
        private final TypeAdapter<Float> lonAdapter;
        private long defaultUid = 0L;
        private ZonedDateTime defaultUpdated_at = null;
        private float defaultLat = 0.0f;
        private float defaultLon = 0.0f;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.updated_atAdapter = gson.getAdapter(ZonedDateTime.class);
            this.latAdapter = gson.getAdapter(Float.class);
            this.lonAdapter = gson.getAdapter(Float.class);
        }

        /**
         * Each setter returns this for chaining and affects only reads started after it runs.
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultUpdated_at(ZonedDateTime defaultUpdated_at) {
            this.defaultUpdated_at = defaultUpdated_at;
            return this;
        }

        public GsonTypeAdapter setDefaultLat(float defaultLat) {
            this.defaultLat = defaultLat;
            return this;
        }

        public GsonTypeAdapter setDefaultLon(float defaultLon) {
            this.defaultLon = defaultLon;
            return this;
        }

        /**
         * Emits uid, updated_at, lat and lon in that fixed order, each through its own delegate
         * adapter; a null object becomes a JSON null.
         */
        @Override
        public void write(JsonWriter jsonWriter, ResultLocation object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("updated_at");
            updated_atAdapter.write(jsonWriter, object.updated_at());
            jsonWriter.name("lat");
            latAdapter.write(jsonWriter, object.lat());
            jsonWriter.name("lon");
            lonAdapter.write(jsonWriter, object.lon());
            jsonWriter.endObject();
        }

        @Override
        public ResultLocation read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object yields null rather than an exception, and the
            // token is consumed so the reader stays in position.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long uid = this.defaultUid;
            ZonedDateTime updated_at = this.defaultUpdated_at;
            float lat = this.defaultLat;
            float lon = this.defaultLon;
            // Keys may come in any order and may repeat; a repeated key overwrites the earlier
            // value, so {"lat": 1, "lat": 2} yields lat 2.0.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed and skipped so the primitive fields never unbox null
                // and keep their defaults.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "updated_at":
                        updated_at = updated_atAdapter.read(jsonReader);
                        break;
                    case "lat":
                        // Gson's Float adapter reads any JSON number, so "lat": 30 becomes 30.0f.
                        lat = latAdapter.read(jsonReader);
                        break;
                    case "lon":
                        lon = lonAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_ResultLocation(uid, updated_at, lat, lon);
        }
    }
}
