/*
 * The concrete CollaborationInviteInfo plus a Gson adapter that writes its four properties as a
 * JSON object under their own names and reads such an object back. read seeds each property from a
 * per-adapter default, replaces it for each recognised key with a non-null value, and constructs
 * one new instance after the closing brace. The setDefault methods change those seeds for later
 * reads and return the adapter for chaining. Values pass through unchanged to the superclass,
 * which holds the state.
 */
package com.dalvebex.model.collaboration;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CollaborationInviteInfo extends $AutoValue_CollaborationInviteInfo {

    /**
     * Package-private. Instances come from the adapter or from other code in this package.
     */
    AutoValue_CollaborationInviteInfo(
            long collaboration_id,
            @Nullable String game_id,
            @Nullable String game_name,
            @Nullable String icon_url) {
        super(collaboration_id, game_id, game_name, icon_url);
    }

    /**
     * Reads and writes CollaborationInviteInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<CollaborationInviteInfo> {
        /**
         * Four delegate adapters fetched once at construction: Long for the id, String for the
         * rest. Each read or write is routed through the matching one.
         */
        private final TypeAdapter<Long> collaboration_idAdapter;
        private final TypeAdapter<String> game_idAdapter;
        private final TypeAdapter<String> game_nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        /**
         * The starting values are 0 for the id and null for each string. write never consults
         * them.
         */
        private long defaultCollaboration_id = 0L;
        private String defaultGame_id = null;
        private String defaultGame_name = null;
        private String defaultIcon_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.collaboration_idAdapter = gson.getAdapter(Long.class);
            this.game_idAdapter = gson.getAdapter(String.class);
            this.game_nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * For example, new GsonTypeAdapter(gson).setDefaultGame_name("x") makes later reads give
         * game_name "x" whenever that key is absent.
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

        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, CollaborationInviteInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("collaboration_id");
            // The primitive id is boxed to Long for the delegate adapter.
            collaboration_idAdapter.write(jsonWriter, object.collaboration_id());
            jsonWriter.name("game_id");
            game_idAdapter.write(jsonWriter, object.game_id());
            jsonWriter.name("game_name");
            game_nameAdapter.write(jsonWriter, object.game_name());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.endObject();
        }

        @Override
        public CollaborationInviteInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the whole object returns null without entering the object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long collaboration_id = this.defaultCollaboration_id;
            String game_id = this.defaultGame_id;
            String game_name = this.defaultGame_name;
            String icon_url = this.defaultIcon_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Because null values are consumed and ignored, a key sent as null cannot clear a
                // non-null default set through a setter.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a key appears twice, the later non-null value overwrites the earlier one.
                switch (_name) {
                    case "collaboration_id":
                        // The Long from the adapter is unboxed into the primitive id. Nulls were
                        // already filtered out above.
                        collaboration_id = collaboration_idAdapter.read(jsonReader);
                        break;
                    case "game_id":
                        game_id = game_idAdapter.read(jsonReader);
                        break;
                    case "game_name":
                        game_name = game_nameAdapter.read(jsonReader);
                        break;
                    case "icon_url":
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys have their whole value consumed, nested or not, so the
                        // reader stays aligned on the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // For example, {"collaboration_id":7,"game_name":null,"extra":1} with default settings
            // gives id 7 and three null strings.
            return new AutoValue_CollaborationInviteInfo(collaboration_id, game_id, game_name, icon_url);
        }
    }
}
