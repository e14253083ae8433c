/*
 * Adds a Gson TypeAdapter on top of the $$AutoValue_DbLocation base that reads and writes a
 * DbLocation as a four-key JSON object. write sends lat, lon, created_at and updated_at, in that
 * order, through delegates the constructor fetches from the given Gson. read seeds each local from
 * the adapter's default fields, replaces it for every matching non-null key, and passes the four
 * values to the AutoValue_DbLocation constructor. Setter calls change the defaults for all later
 * reads through the same adapter instance.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

/**
 * Adds the Gson adapter that reads and writes DbLocation.
 */
abstract class $AutoValue_DbLocation extends $$AutoValue_DbLocation {

    /**
     * Forwards all four properties unchanged and in order to the base constructor; only the two
     * timestamps are marked as nullable.
     */
    $AutoValue_DbLocation(
            float lat,
            float lon,
            @Nullable ZonedDateTime created_at,
            @Nullable ZonedDateTime updated_at) {
        super(lat, lon, created_at, updated_at);
    }

    /**
     * Reads and writes DbLocation as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<DbLocation> {
        /**
         * lat and lon share the boxed Float type, so both delegates come from the same
         * gson.getAdapter(Float.class) lookup.
         */
        private final TypeAdapter<Float> latAdapter;
        private final TypeAdapter<Float> lonAdapter;
        private final TypeAdapter<ZonedDateTime> created_atAdapter;
        private final TypeAdapter<ZonedDateTime> updated_atAdapter;
        /**
         * Used when a key is missing or null; left unchanged, a document {"lat":3.5} leaves the
         * locals at lat 3.5, lon 0.0 and null timestamps.
         */
        private float defaultLat = 0.0f;
        private float defaultLon = 0.0f;
        private ZonedDateTime defaultCreated_at = null;
        private ZonedDateTime defaultUpdated_at = null;

        public GsonTypeAdapter(Gson gson) {
            this.latAdapter = gson.getAdapter(Float.class);
            this.lonAdapter = gson.getAdapter(Float.class);
            this.created_atAdapter = gson.getAdapter(ZonedDateTime.class);
            this.updated_atAdapter = gson.getAdapter(ZonedDateTime.class);
        }

        public GsonTypeAdapter setDefaultLat(float defaultLat) {
            this.defaultLat = defaultLat;
            return this;
        }

        public GsonTypeAdapter setDefaultLon(float defaultLon) {
            this.defaultLon = defaultLon;
            return this;
        }

        public GsonTypeAdapter setDefaultCreated_at(ZonedDateTime defaultCreated_at) {
            this.defaultCreated_at = defaultCreated_at;
            return this;
        }

        public GsonTypeAdapter setDefaultUpdated_at(ZonedDateTime defaultUpdated_at) {
            this.defaultUpdated_at = defaultUpdated_at;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, DbLocation object) throws IOException {
            // A null DbLocation is written as a JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("lat");
            latAdapter.write(jsonWriter, object.lat());
            jsonWriter.name("lon");
            lonAdapter.write(jsonWriter, object.lon());
            jsonWriter.name("created_at");
            created_atAdapter.write(jsonWriter, object.created_at());
            jsonWriter.name("updated_at");
            updated_atAdapter.write(jsonWriter, object.updated_at());
            jsonWriter.endObject();
        }

        @Override
        public DbLocation read(JsonReader jsonReader) throws IOException {
            // Mirrors write: a JSON null token is consumed and yields a null DbLocation.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            float lat = this.defaultLat;
            float lon = this.defaultLon;
            ZonedDateTime created_at = this.defaultCreated_at;
            ZonedDateTime updated_at = this.defaultUpdated_at;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed and skipped, so they cannot override a default or reach
                // the float unboxing below.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "lat":
                        // A later duplicate key overwrites the earlier value.
                        lat = latAdapter.read(jsonReader);
                        break;
                    case "lon":
                        lon = lonAdapter.read(jsonReader);
                        break;
                    case "created_at":
                        created_at = created_atAdapter.read(jsonReader);
                        break;
                    case "updated_at":
                        updated_at = updated_atAdapter.read(jsonReader);
                        break;
                    // Any other key's value, however deeply nested, is skipped whole.
                    default:
                        jsonReader.skipValue();
                }
            }
            // Closes the object only after hasNext reports no more names, leaving the reader past
            // the closing brace.
            jsonReader.endObject();
            return new AutoValue_DbLocation(lat, lon, created_at, updated_at);
        }
    }
}
