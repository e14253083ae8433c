/*
 * Concrete withdrawal record with a Gson adapter that turns it into a four-key JSON object and
 * back. The adapter fetches a delegate for each property from Gson at construction. write emits
 * id, point_amount, channel and status in that order. read seeds locals from the stored defaults
 * and replaces each one whose key arrives with a non-null value. The key names are the same in
 * both directions.
 */
package com.dalvebex.model.legacy_user.money;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_WithdrawRecord extends $AutoValue_WithdrawRecord {

    AutoValue_WithdrawRecord(
            long id,
            int point_amount,
            int channel,
            @Nullable String status) {
        super(id, point_amount, channel, status);
    }

    /**
     * Reads and writes WithdrawRecord as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<WithdrawRecord> {
        /**
         * Both int properties resolve the Integer adapter from the same Gson, once per field.
         */
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Integer> point_amountAdapter;
        private final TypeAdapter<Integer> channelAdapter;
        private final TypeAdapter<String> statusAdapter;
        /**
         * Values used when a key is missing or null; they persist across reads until a setter
         * changes them.
         */
        private long defaultId = 0L;
        private int defaultPoint_amount = 0;
        private int defaultChannel = 0;
        private String defaultStatus = null;

        /**
         * The Gson must already be fully configured, because delegates are captured here and never
         * refreshed.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.point_amountAdapter = gson.getAdapter(Integer.class);
            this.channelAdapter = gson.getAdapter(Integer.class);
            this.statusAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultPoint_amount(int defaultPoint_amount) {
            this.defaultPoint_amount = defaultPoint_amount;
            return this;
        }

        public GsonTypeAdapter setDefaultChannel(int defaultChannel) {
            this.defaultChannel = defaultChannel;
            return this;
        }

        public GsonTypeAdapter setDefaultStatus(String defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, WithdrawRecord object) throws IOException {
            // A null record becomes JSON null rather than an empty object; read mirrors this by
            // returning null for a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("point_amount");
            point_amountAdapter.write(jsonWriter, object.point_amount());
            jsonWriter.name("channel");
            channelAdapter.write(jsonWriter, object.channel());
            jsonWriter.name("status");
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.endObject();
        }

        @Override
        public WithdrawRecord read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Throws if the next token is not the start of an object, for example an array.
            jsonReader.beginObject();
            // Example: {"id":3,"point_amount":100,"status":null} gives id 3 and point_amount 100,
            // channel stays at its default of 0, and status keeps its default because the null is
            // skipped.
            long id = this.defaultId;
            int point_amount = this.defaultPoint_amount;
            int channel = this.defaultChannel;
            String status = this.defaultStatus;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "point_amount":
                        point_amount = point_amountAdapter.read(jsonReader);
                        break;
                    case "channel":
                        channel = channelAdapter.read(jsonReader);
                        break;
                    case "status":
                        status = statusAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue consumes a whole nested value, so an unknown array or object
                        // does not derail the loop.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The record is built only after endObject, so a truncated object throws instead of
            // returning a partial record.
            return new AutoValue_WithdrawRecord(id, point_amount, channel, status);
        }
    }
}
