/*
 * Concrete point record that converts to and from JSON through the nested Gson adapter. The
 * adapter looks up one delegate adapter per property from the given Gson when it is built. write
 * emits the four properties in a fixed order. read starts every property from a per-adapter
 * default and then overwrites it from the keys found in the object. The defaults are instance
 * state, so a setDefault call changes every later read through that adapter but not reads already
 * done.
 */
package com.dalvebex.model.legacy_user.money;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_PointRecord extends $AutoValue_PointRecord {

    /**
     * Hands all four values to the parent class, which stores them; read is the caller that builds
     * records this way.
     */
    AutoValue_PointRecord(
            long id,
            int amount,
            @Nullable String description,
            @Nullable ZonedDateTime created_at) {
        super(id, amount, description, created_at);
    }

    /**
     * Reads and writes PointRecord as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PointRecord> {
        /**
         * Delegates are looked up once; created_at is encoded by whatever ZonedDateTime adapter
         * the Gson instance supplies, so its text format comes from that Gson configuration.
         */
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Integer> amountAdapter;
        private final TypeAdapter<String> descriptionAdapter;
        private final TypeAdapter<ZonedDateTime> created_atAdapter;
        /**
         * A property keeps this value when its key is absent or null: 0 for the numbers and null
         * for the references unless a setter replaces it.
         */
        private long defaultId = 0L;
        private int defaultAmount = 0;
        private String defaultDescription = null;
        private ZonedDateTime defaultCreated_at = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.amountAdapter = gson.getAdapter(Integer.class);
            this.descriptionAdapter = gson.getAdapter(String.class);
            this.created_atAdapter = gson.getAdapter(ZonedDateTime.class);
        }

        /**
         * Returns this so defaults can be chained right after the constructor.
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultAmount(int defaultAmount) {
            this.defaultAmount = defaultAmount;
            return this;
        }

        public GsonTypeAdapter setDefaultDescription(String defaultDescription) {
            this.defaultDescription = defaultDescription;
            return this;
        }

        public GsonTypeAdapter setDefaultCreated_at(ZonedDateTime defaultCreated_at) {
            this.defaultCreated_at = defaultCreated_at;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PointRecord object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Every key is written, including a null description or created_at; whether those
            // appear as JSON null or are dropped depends on the JsonWriter's null setting.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("amount");
            amountAdapter.write(jsonWriter, object.amount());
            jsonWriter.name("description");
            descriptionAdapter.write(jsonWriter, object.description());
            jsonWriter.name("created_at");
            created_atAdapter.write(jsonWriter, object.created_at());
            jsonWriter.endObject();
        }

        @Override
        public PointRecord read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Example: {"id":7,"amount":-50,"note":1} yields id 7 and amount -50, skips note, and
            // leaves description and created_at at their defaults.
            long id = this.defaultId;
            int amount = this.defaultAmount;
            String description = this.defaultDescription;
            ZonedDateTime created_at = this.defaultCreated_at;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A key seen twice keeps its last value, since each case simply overwrites the
                // local.
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "amount":
                        amount = amountAdapter.read(jsonReader);
                        break;
                    case "description":
                        description = descriptionAdapter.read(jsonReader);
                        break;
                    case "created_at":
                        created_at = created_atAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so the reader sits after this object, ready for the
            // caller's next value.
            jsonReader.endObject();
            return new AutoValue_PointRecord(id, amount, description, created_at);
        }
    }
}
