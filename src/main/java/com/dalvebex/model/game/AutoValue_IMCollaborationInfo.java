/*
 * Converts IMCollaborationInfo values to and from a seven-key JSON object: five nullable strings,
 * a long collaboration_id and a boolean is_random. The nested Gson adapter resolves one delegate
 * adapter per key at construction. Chainable setters can change the per-key fallbacks on that
 * adapter instance. read fills each field from its fallback first, overwrites it only for keys
 * present with a non-null value, and passes the seven results to the superclass constructor in
 * declaration order. write emits all seven keys in that same order.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value class; its constructor forwards all seven values unchanged to the superclass, in
 * the order read passes them.
 */
final class AutoValue_IMCollaborationInfo extends $AutoValue_IMCollaborationInfo {

    AutoValue_IMCollaborationInfo(
            @Nullable String collaboration_msg_id,
            long collaboration_id,
            @Nullable String game_id,
            @Nullable String game_name,
            @Nullable String game_icon_url,
            boolean is_random,
            @Nullable String status) {
        super(collaboration_msg_id, collaboration_id, game_id, game_name, game_icon_url, is_random, status);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<IMCollaborationInfo> {
        private final TypeAdapter<String> collaboration_msg_idAdapter;
        /**
         * Boxed delegates for the primitive fields: values are boxed on write and unboxed into
         * long and boolean locals on read.
         */
        private final TypeAdapter<Long> collaboration_idAdapter;
        private final TypeAdapter<String> game_idAdapter;
        private final TypeAdapter<String> game_nameAdapter;
        private final TypeAdapter<String> game_icon_urlAdapter;
        private final TypeAdapter<Boolean> is_randomAdapter;
        private final TypeAdapter<String> statusAdapter;
        /**
         * Per-key fallbacks used when the input lacks a key or gives it as null: null for the
         * strings, 0 for collaboration_id, false for is_random.
         */
        private String defaultCollaboration_msg_id = null;
        private long defaultCollaboration_id = 0L;
        private String defaultGame_id = null;
        private String defaultGame_name = null;
        private String defaultGame_icon_url = null;
        private boolean defaultIs_random = false;
        private String defaultStatus = null;

        /**
         * Five keys share the String type but each gets its own field; every delegate is fetched
         * once here and reused by each read and write.
         */
        public GsonTypeAdapter(Gson gson) {
            this.collaboration_msg_idAdapter = gson.getAdapter(String.class);
            this.collaboration_idAdapter = gson.getAdapter(Long.class);
            this.game_idAdapter = gson.getAdapter(String.class);
            this.game_nameAdapter = gson.getAdapter(String.class);
            this.game_icon_urlAdapter = gson.getAdapter(String.class);
            this.is_randomAdapter = gson.getAdapter(Boolean.class);
            this.statusAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultCollaboration_msg_id(String defaultCollaboration_msg_id) {
            this.defaultCollaboration_msg_id = defaultCollaboration_msg_id;
            return this;
        }

        /**
         * Sets the collaboration_id fallback and returns this for chaining; it affects later reads
         * only, never write.
         */
        public GsonTypeAdapter setDefaultCollaboration_id(long defaultCollaboration_id) {
            this.defaultCollaboration_id = defaultCollaboration_id;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_id(String defaultGame_id) {
            this.defaultGame_id = defaultGame_id;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_name(String defaultGame_name) {
            this.defaultGame_name = defaultGame_name;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_icon_url(String defaultGame_icon_url) {
            this.defaultGame_icon_url = defaultGame_icon_url;
            return this;
        }

        /**
         * Sets the is_random fallback; since explicit nulls are skipped on read,
         * {"is_random":null} also yields this value.
         */
        public GsonTypeAdapter setDefaultIs_random(boolean defaultIs_random) {
            this.defaultIs_random = defaultIs_random;
            return this;
        }

        public GsonTypeAdapter setDefaultStatus(String defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, IMCollaborationInfo object) throws IOException {
            // A null value is written as a JSON null, not an object of nulls.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All seven keys are written every time in fixed order; null strings are handed to the
            // String delegate, which writes a JSON null.
            jsonWriter.beginObject();
            jsonWriter.name("collaboration_msg_id");
            collaboration_msg_idAdapter.write(jsonWriter, object.collaboration_msg_id());
            jsonWriter.name("collaboration_id");
            collaboration_idAdapter.write(jsonWriter, object.collaboration_id());
            jsonWriter.name("game_id");
            game_idAdapter.write(jsonWriter, object.game_id());
            jsonWriter.name("game_name");
            game_nameAdapter.write(jsonWriter, object.game_name());
            jsonWriter.name("game_icon_url");
            game_icon_urlAdapter.write(jsonWriter, object.game_icon_url());
            jsonWriter.name("is_random");
            // The primitive is_random is boxed to Boolean for its delegate and written as a JSON
            // true or false.
            is_randomAdapter.write(jsonWriter, object.is_random());
            jsonWriter.name("status");
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.endObject();
        }

        @Override
        public IMCollaborationInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and read returns null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Every local starts at its fallback, so any key the loop never sees keeps that value
            // in the result.
            String collaboration_msg_id = this.defaultCollaboration_msg_id;
            long collaboration_id = this.defaultCollaboration_id;
            String game_id = this.defaultGame_id;
            String game_name = this.defaultGame_name;
            String game_icon_url = this.defaultGame_icon_url;
            boolean is_random = this.defaultIs_random;
            String status = this.defaultStatus;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping an explicit null keeps the fallback and keeps null from being unboxed
                // into collaboration_id or is_random.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Example: {"collaboration_id":5,"status":"open","extra":[1,2]} sets
                // collaboration_id 5 and status "open", skips extra, and leaves the other five
                // fields at their fallbacks; a repeated key keeps its last value.
                switch (_name) {
                    case "collaboration_msg_id": {
                        collaboration_msg_id = collaboration_msg_idAdapter.read(jsonReader);
                        break;
                    }
                    case "collaboration_id": {
                        collaboration_id = collaboration_idAdapter.read(jsonReader);
                        break;
                    }
                    case "game_id": {
                        game_id = game_idAdapter.read(jsonReader);
                        break;
                    }
                    case "game_name": {
                        game_name = game_nameAdapter.read(jsonReader);
                        break;
                    }
                    case "game_icon_url": {
                        game_icon_url = game_icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "is_random": {
                        is_random = is_randomAdapter.read(jsonReader);
                        break;
                    }
                    case "status": {
                        status = statusAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // An unknown key's value is skipped whole, nested arrays or objects
                        // included, so the loop stays on the next key.
                        jsonReader.skipValue();
                    }
                }
            }
            // endObject must follow the loop so the reader ends just past this object.
            jsonReader.endObject();
            return new AutoValue_IMCollaborationInfo(collaboration_msg_id, collaboration_id, game_id, game_name, game_icon_url, is_random, status);
        }
    }
}
