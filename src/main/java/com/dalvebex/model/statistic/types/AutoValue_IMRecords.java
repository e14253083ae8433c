/*
 * Provides the concrete IMRecords and a Gson adapter for it. The adapter writes all ten properties
 * as one JSON object and reads them back into locals seeded from per-adapter defaults. Those
 * defaults are 0 for the numbers and null for to_uid unless a setDefault call changes them.
 * Because nine of the properties are primitives, neither a JSON null nor a missing key can reach
 * them; the default fills the gap instead.
 */
package com.dalvebex.model.statistic.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_IMRecords extends $AutoValue_IMRecords {

    AutoValue_IMRecords(
            long from_uid,
            @Nullable String to_uid,
            int duration,
            int receive_image_count,
            int receive_txt_count,
            int receive_voice_count,
            int send_image_count,
            int send_txt_count,
            int send_voice_count,
            int double_game_count) {
        // Forwards the ten values in declaration order; eight int parameters sit side by side, so
        // a reordering would still compile but swap counts.
        super(from_uid, to_uid, duration, receive_image_count, receive_txt_count, receive_voice_count, send_image_count, send_txt_count, send_voice_count, double_game_count);
    }

    /**
     * Reads and writes IMRecords as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<IMRecords> {
        /**
         * One adapter per property, fetched once from Gson; from_uid uses the Long adapter and
         * every count the Integer one, while to_uid here is read as a String.
         */
        private final TypeAdapter<Long> from_uidAdapter;
        private final TypeAdapter<String> to_uidAdapter;
        private final TypeAdapter<Integer> durationAdapter;
        private final TypeAdapter<Integer> receive_image_countAdapter;
        private final TypeAdapter<Integer> receive_txt_countAdapter;
        private final TypeAdapter<Integer> receive_voice_countAdapter;
        private final TypeAdapter<Integer> send_image_countAdapter;
        private final TypeAdapter<Integer> send_txt_countAdapter;
        private final TypeAdapter<Integer> send_voice_countAdapter;
        private final TypeAdapter<Integer> double_game_countAdapter;
        /**
         * Defaults match Java's field defaults: 0 for each number and null for to_uid.
         */
        private long defaultFrom_uid = 0L;
        private String defaultTo_uid = null;
        private int defaultDuration = 0;
        private int defaultReceive_image_count = 0;
        private int defaultReceive_txt_count = 0;
        private int defaultReceive_voice_count = 0;
        private int defaultSend_image_count = 0;
        private int defaultSend_txt_count = 0;
        private int defaultSend_voice_count = 0;
        private int defaultDouble_game_count = 0;

        public GsonTypeAdapter(Gson gson) {
            this.from_uidAdapter = gson.getAdapter(Long.class);
            this.to_uidAdapter = gson.getAdapter(String.class);
            this.durationAdapter = gson.getAdapter(Integer.class);
            this.receive_image_countAdapter = gson.getAdapter(Integer.class);
            this.receive_txt_countAdapter = gson.getAdapter(Integer.class);
            this.receive_voice_countAdapter = gson.getAdapter(Integer.class);
            this.send_image_countAdapter = gson.getAdapter(Integer.class);
            this.send_txt_countAdapter = gson.getAdapter(Integer.class);
            this.send_voice_countAdapter = gson.getAdapter(Integer.class);
            this.double_game_countAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Setters mutate this adapter and return it for chaining; for example
         * setDefaultDuration(60) makes any later read without a duration key produce 60.
         */
        public GsonTypeAdapter setDefaultFrom_uid(long defaultFrom_uid) {
            this.defaultFrom_uid = defaultFrom_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultTo_uid(String defaultTo_uid) {
            this.defaultTo_uid = defaultTo_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultDuration(int defaultDuration) {
            this.defaultDuration = defaultDuration;
            return this;
        }

        public GsonTypeAdapter setDefaultReceive_image_count(int defaultReceive_image_count) {
            this.defaultReceive_image_count = defaultReceive_image_count;
            return this;
        }

        public GsonTypeAdapter setDefaultReceive_txt_count(int defaultReceive_txt_count) {
            this.defaultReceive_txt_count = defaultReceive_txt_count;
            return this;
        }

        public GsonTypeAdapter setDefaultReceive_voice_count(int defaultReceive_voice_count) {
            this.defaultReceive_voice_count = defaultReceive_voice_count;
            return this;
        }

        public GsonTypeAdapter setDefaultSend_image_count(int defaultSend_image_count) {
            this.defaultSend_image_count = defaultSend_image_count;
            return this;
        }

        public GsonTypeAdapter setDefaultSend_txt_count(int defaultSend_txt_count) {
            this.defaultSend_txt_count = defaultSend_txt_count;
            return this;
        }

        public GsonTypeAdapter setDefaultSend_voice_count(int defaultSend_voice_count) {
            this.defaultSend_voice_count = defaultSend_voice_count;
            return this;
        }

        public GsonTypeAdapter setDefaultDouble_game_count(int defaultDouble_game_count) {
            this.defaultDouble_game_count = defaultDouble_game_count;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, IMRecords object) throws IOException {
            // A null summary is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are written in declaration order; read does not depend on that order, since it
            // dispatches on each name.
            jsonWriter.beginObject();
            jsonWriter.name("from_uid");
            // Primitive values are boxed before reaching the Long and Integer adapters.
            from_uidAdapter.write(jsonWriter, object.from_uid());
            jsonWriter.name("to_uid");
            to_uidAdapter.write(jsonWriter, object.to_uid());
            jsonWriter.name("duration");
            durationAdapter.write(jsonWriter, object.duration());
            jsonWriter.name("receive_image_count");
            receive_image_countAdapter.write(jsonWriter, object.receive_image_count());
            jsonWriter.name("receive_txt_count");
            receive_txt_countAdapter.write(jsonWriter, object.receive_txt_count());
            jsonWriter.name("receive_voice_count");
            receive_voice_countAdapter.write(jsonWriter, object.receive_voice_count());
            jsonWriter.name("send_image_count");
            send_image_countAdapter.write(jsonWriter, object.send_image_count());
            jsonWriter.name("send_txt_count");
            send_txt_countAdapter.write(jsonWriter, object.send_txt_count());
            jsonWriter.name("send_voice_count");
            send_voice_countAdapter.write(jsonWriter, object.send_voice_count());
            jsonWriter.name("double_game_count");
            double_game_countAdapter.write(jsonWriter, object.double_game_count());
            jsonWriter.endObject();
        }

        @Override
        public IMRecords read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is read as a null summary.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Seeding each local from its default means absent keys keep their defaults; with the
            // initial defaults, {"duration":5} yields duration 5 and every count 0.
            long from_uid = this.defaultFrom_uid;
            String to_uid = this.defaultTo_uid;
            int duration = this.defaultDuration;
            int receive_image_count = this.defaultReceive_image_count;
            int receive_txt_count = this.defaultReceive_txt_count;
            int receive_voice_count = this.defaultReceive_voice_count;
            int send_image_count = this.defaultSend_image_count;
            int send_txt_count = this.defaultSend_txt_count;
            int send_voice_count = this.defaultSend_voice_count;
            int double_game_count = this.defaultDouble_game_count;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key with a null value is consumed and ignored; otherwise the adapter's null
                // would be unboxed into an int or long and throw.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key overwrites the earlier value; matching is exact and
                // case-sensitive, so a key spelled Duration falls to the default branch.
                switch (_name) {
                    case "from_uid":
                        from_uid = from_uidAdapter.read(jsonReader);
                        break;
                    case "to_uid":
                        to_uid = to_uidAdapter.read(jsonReader);
                        break;
                    case "duration":
                        // A value the Integer adapter cannot read, such as a fraction or an
                        // out-of-range number, makes it throw, ending read without a result.
                        duration = durationAdapter.read(jsonReader);
                        break;
                    case "receive_image_count":
                        receive_image_count = receive_image_countAdapter.read(jsonReader);
                        break;
                    case "receive_txt_count":
                        receive_txt_count = receive_txt_countAdapter.read(jsonReader);
                        break;
                    case "receive_voice_count":
                        receive_voice_count = receive_voice_countAdapter.read(jsonReader);
                        break;
                    case "send_image_count":
                        send_image_count = send_image_countAdapter.read(jsonReader);
                        break;
                    case "send_txt_count":
                        send_txt_count = send_txt_countAdapter.read(jsonReader);
                        break;
                    case "send_voice_count":
                        send_voice_count = send_voice_countAdapter.read(jsonReader);
                        break;
                    case "double_game_count":
                        double_game_count = double_game_countAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys have their whole value skipped so the loop lands on the
                        // next name.
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace; the caller's reader then sits just after this object.
            jsonReader.endObject();
            // Every property is set here, either from the JSON or from its default, so the result
            // is never partial.
            return new AutoValue_IMRecords(from_uid, to_uid, duration, receive_image_count, receive_txt_count, receive_voice_count, send_image_count, send_txt_count, send_voice_count, double_game_count);
        }
    }
}
