/*
 * Extends $$AutoValue_RenameRecord with a Gson TypeAdapter that turns RenameRecord into a JSON
 * object and back. write emits the four properties in a fixed order through per-type adapters
 * fetched once from the Gson instance. read walks the object's keys in any order, starting each
 * property from a configurable default and overwriting it only when its key carries a non-null
 * value. The default setters change the adapter itself, so they must be called before the reads
 * they are meant to affect, and then hold for every later read.
 */
package com.dalvebex.model.user_info;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

/**
 * Adds the Gson adapter that reads and writes RenameRecord.
 */
abstract class $AutoValue_RenameRecord extends $$AutoValue_RenameRecord {

    /**
     * Passes the four values up to the superclass in the same positional order; id and username
     * are both String, so swapping them would still compile.
     */
    $AutoValue_RenameRecord(
            String id,
            String username,
            int continue_days,
            ZonedDateTime created_at) {
        super(id, username, continue_days, created_at);
    }

    /**
     * Reads and writes RenameRecord as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RenameRecord> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<Integer> continue_daysAdapter;
        private final TypeAdapter<ZonedDateTime> created_atAdapter;
        private String defaultId = null;
        private String defaultUsername = null;
        private int defaultContinue_days = 0;
        private ZonedDateTime defaultCreated_at = null;

        /**
         * Looks up one delegate adapter per property here, so read and write reuse them instead of
         * asking Gson for each value.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.continue_daysAdapter = gson.getAdapter(Integer.class);
            this.created_atAdapter = gson.getAdapter(ZonedDateTime.class);
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
            return this;
        }

        /**
         * Returns this so default setters can be chained, e.g. new
         * GsonTypeAdapter(gson).setDefaultContinue_days(1).
         */
        public GsonTypeAdapter setDefaultContinue_days(int defaultContinue_days) {
            this.defaultContinue_days = defaultContinue_days;
            return this;
        }

        public GsonTypeAdapter setDefaultCreated_at(ZonedDateTime defaultCreated_at) {
            this.defaultCreated_at = defaultCreated_at;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RenameRecord object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("continue_days");
            // The int is boxed to Integer for the delegate; null properties such as id are handed
            // to their adapters too, and whether the key then appears depends on the JsonWriter's
            // null-serialisation setting.
            continue_daysAdapter.write(jsonWriter, object.continue_days());
            jsonWriter.name("created_at");
            created_atAdapter.write(jsonWriter, object.created_at());
            jsonWriter.endObject();
        }

        @Override
        public RenameRecord read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = this.defaultId;
            String username = this.defaultUsername;
            int continue_days = this.defaultContinue_days;
            ZonedDateTime created_at = this.defaultCreated_at;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and ignored, so {"continue_days": null} leaves
                // continue_days at its default instead of trying to unbox null into the int.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "username":
                        username = usernameAdapter.read(jsonReader);
                        break;
                    case "continue_days":
                        continue_days = continue_daysAdapter.read(jsonReader);
                        break;
                    case "created_at":
                        created_at = created_atAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys are skipped along with their whole value, nested objects
                        // included; a repeated known key is read again and its last non-null value
                        // wins.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_RenameRecord(id, username, continue_days, created_at);
        }
    }
}
