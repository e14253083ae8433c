/*
 * Builds the concrete BlockUserResult and its Gson adapter. The adapter writes a one-key object
 * and reads it back. A missing key, a null value or an unknown key leaves blocked_uid at the
 * adapter's default.
 */
package com.dalvebex.model.blacklists;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BlockUserResult extends $AutoValue_BlockUserResult {

    AutoValue_BlockUserResult(
            long blocked_uid) {
        super(blocked_uid);
    }

    /**
     * Reads and writes BlockUserResult as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<BlockUserResult> {
        private final TypeAdapter<Long> blocked_uidAdapter;
        /**
         * This is used when blocked_uid is absent or null. It is 0 unless setDefaultBlocked_uid
         * changes it for later reads.
         */
        private long defaultBlocked_uid = 0L;

        public GsonTypeAdapter(Gson gson) {
            this.blocked_uidAdapter = gson.getAdapter(Long.class);
        }

        public GsonTypeAdapter setDefaultBlocked_uid(long defaultBlocked_uid) {
            this.defaultBlocked_uid = defaultBlocked_uid;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, BlockUserResult object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("blocked_uid");
            // The primitive long is boxed for the Long delegate.
            blocked_uidAdapter.write(jsonWriter, object.blocked_uid());
            jsonWriter.endObject();
        }

        @Override
        public BlockUserResult read(JsonReader jsonReader) throws IOException {
            // JSON null is consumed and turned into a null result, not a value with the default
            // uid.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long blocked_uid = this.defaultBlocked_uid;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // The null is consumed so the loop can go on; blocked_uid keeps its current value.
                // With {"blocked_uid":null} the result carries the default, 0 unless set.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "blocked_uid":
                        // The Long from the delegate is unboxed, which the null check above makes
                        // possible. A repeated key overwrites the earlier value.
                        blocked_uid = blocked_uidAdapter.read(jsonReader);
                        break;
                    default:
                        // Skips the whole value of any other key, so extra fields are tolerated.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_BlockUserResult(blocked_uid);
        }
    }
}
