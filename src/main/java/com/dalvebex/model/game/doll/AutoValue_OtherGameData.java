/*
 * Concrete OtherGameData with a nested Gson TypeAdapter that maps the eleven fields to JSON keys
 * of the same names. write passes each field to its own delegate adapter in a fixed order. read
 * starts each field from a per-adapter default, replaces it for each recognised non-null key in
 * whatever order the keys come, skips unknown keys, and builds a single instance at the end. The
 * setDefault methods change the adapter itself, so every later read through the same instance sees
 * the new starting values; write ignores them.
 */
package com.dalvebex.model.game.doll;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds no state; the constructor forwards all eleven values unchanged to the superclass.
 */
final class AutoValue_OtherGameData extends $AutoValue_OtherGameData {

    AutoValue_OtherGameData(
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String icon_big_url,
            @Nullable String icon_title_url,
            @Nullable String icon_background_url,
            @Nullable Integer rank,
            @Nullable String game_url,
            @Nullable String game_zip_url,
            @Nullable String to_url,
            @Nullable Long update_timestamp,
            @Nullable String bgm_url) {
        super(name, icon_url, icon_big_url, icon_title_url, icon_background_url, rank, game_url, game_zip_url, to_url, update_timestamp, bgm_url);
    }

    /**
     * Keeps one delegate adapter per field, fetched once at construction, plus the per-field
     * fallback value that read starts from.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<OtherGameData> {
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private final TypeAdapter<String> icon_big_urlAdapter;
        private final TypeAdapter<String> icon_title_urlAdapter;
        private final TypeAdapter<String> icon_background_urlAdapter;
        private final TypeAdapter<Integer> rankAdapter;
        private final TypeAdapter<String> game_urlAdapter;
        private final TypeAdapter<String> game_zip_urlAdapter;
        private final TypeAdapter<String> to_urlAdapter;
        private final TypeAdapter<Long> update_timestampAdapter;
        private final TypeAdapter<String> bgm_urlAdapter;
        /**
         * Defaults begin as null, so with no setDefault call a key that is missing or null leaves
         * that field null.
         */
        private String defaultName = null;
        private String defaultIcon_url = null;
        private String defaultIcon_big_url = null;
        private String defaultIcon_title_url = null;
        private String defaultIcon_background_url = null;
        private Integer defaultRank = null;
        private String defaultGame_url = null;
        private String defaultGame_zip_url = null;
        private String defaultTo_url = null;
        private Long defaultUpdate_timestamp = null;
        private String defaultBgm_url = null;

        /**
         * Each lookup asks this Gson for its String, Integer or Long adapter, so any adapter
         * registered on that Gson for those types is used for the matching fields. The lookups run
         * once, here, rather than on every call.
         */
        public GsonTypeAdapter(Gson gson) {
            this.nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
            this.icon_big_urlAdapter = gson.getAdapter(String.class);
            this.icon_title_urlAdapter = gson.getAdapter(String.class);
            this.icon_background_urlAdapter = gson.getAdapter(String.class);
            this.rankAdapter = gson.getAdapter(Integer.class);
            this.game_urlAdapter = gson.getAdapter(String.class);
            this.game_zip_urlAdapter = gson.getAdapter(String.class);
            this.to_urlAdapter = gson.getAdapter(String.class);
            this.update_timestampAdapter = gson.getAdapter(Long.class);
            this.bgm_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so the calls can be chained, e.g. new
         * GsonTypeAdapter(gson).setDefaultName("x").setDefaultRank(0); the value only affects
         * reads that happen afterwards.
         */
        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_big_url(String defaultIcon_big_url) {
            this.defaultIcon_big_url = defaultIcon_big_url;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_title_url(String defaultIcon_title_url) {
            this.defaultIcon_title_url = defaultIcon_title_url;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_background_url(String defaultIcon_background_url) {
            this.defaultIcon_background_url = defaultIcon_background_url;
            return this;
        }

        public GsonTypeAdapter setDefaultRank(Integer defaultRank) {
            this.defaultRank = defaultRank;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_url(String defaultGame_url) {
            this.defaultGame_url = defaultGame_url;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_zip_url(String defaultGame_zip_url) {
            this.defaultGame_zip_url = defaultGame_zip_url;
            return this;
        }

        public GsonTypeAdapter setDefaultTo_url(String defaultTo_url) {
            this.defaultTo_url = defaultTo_url;
            return this;
        }

        public GsonTypeAdapter setDefaultUpdate_timestamp(Long defaultUpdate_timestamp) {
            this.defaultUpdate_timestamp = defaultUpdate_timestamp;
            return this;
        }

        public GsonTypeAdapter setDefaultBgm_url(String defaultBgm_url) {
            this.defaultBgm_url = defaultBgm_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, OtherGameData object) throws IOException {
            // A null object becomes JSON null rather than an empty object, which read turns back
            // into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Writing a null field sends null to the delegate, so whether that key appears as JSON
            // null or is dropped depends on the writer's serializeNulls setting.
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.name("icon_big_url");
            icon_big_urlAdapter.write(jsonWriter, object.icon_big_url());
            jsonWriter.name("icon_title_url");
            icon_title_urlAdapter.write(jsonWriter, object.icon_title_url());
            jsonWriter.name("icon_background_url");
            icon_background_urlAdapter.write(jsonWriter, object.icon_background_url());
            jsonWriter.name("rank");
            rankAdapter.write(jsonWriter, object.rank());
            jsonWriter.name("game_url");
            game_urlAdapter.write(jsonWriter, object.game_url());
            jsonWriter.name("game_zip_url");
            game_zip_urlAdapter.write(jsonWriter, object.game_zip_url());
            jsonWriter.name("to_url");
            to_urlAdapter.write(jsonWriter, object.to_url());
            jsonWriter.name("update_timestamp");
            update_timestampAdapter.write(jsonWriter, object.update_timestamp());
            jsonWriter.name("bgm_url");
            bgm_urlAdapter.write(jsonWriter, object.bgm_url());
            jsonWriter.endObject();
        }

        @Override
        public OtherGameData read(JsonReader jsonReader) throws IOException {
            // A JSON null yields a null OtherGameData, not fake().
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the defaults, so a key missing from the object keeps its default.
            // With no defaults set, {} gives an entry whose every field is null, unlike fake(),
            // whose rank is 0.
            String name = this.defaultName;
            String icon_url = this.defaultIcon_url;
            String icon_big_url = this.defaultIcon_big_url;
            String icon_title_url = this.defaultIcon_title_url;
            String icon_background_url = this.defaultIcon_background_url;
            Integer rank = this.defaultRank;
            String game_url = this.defaultGame_url;
            String game_zip_url = this.defaultGame_zip_url;
            String to_url = this.defaultTo_url;
            Long update_timestamp = this.defaultUpdate_timestamp;
            String bgm_url = this.defaultBgm_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit JSON null is consumed and skipped rather than stored, so {"rank":
                // null} keeps the default rank exactly as if the key were absent.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys are matched case-sensitively, and a repeated key overwrites the earlier
                // value, so the last occurrence wins.
                switch (_name) {
                    case "name": {
                        name = nameAdapter.read(jsonReader);
                        break;
                    }
                    case "icon_url": {
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "icon_big_url": {
                        icon_big_url = icon_big_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "icon_title_url": {
                        icon_title_url = icon_title_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "icon_background_url": {
                        icon_background_url = icon_background_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "rank": {
                        // Gson's Integer adapter throws on a value it cannot read as an int; it
                        // does not fall back to the default.
                        rank = rankAdapter.read(jsonReader);
                        break;
                    }
                    case "game_url": {
                        game_url = game_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "game_zip_url": {
                        game_zip_url = game_zip_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "to_url": {
                        to_url = to_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "update_timestamp": {
                        update_timestamp = update_timestampAdapter.read(jsonReader);
                        break;
                    }
                    case "bgm_url": {
                        bgm_url = bgm_urlAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped whole, nested objects and arrays included, so
                        // extra server fields do not stop parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace. The instance is built only after the whole object has
            // been read, so an exception partway through produces no entry at all.
            jsonReader.endObject();
            return new AutoValue_OtherGameData(name, icon_url, icon_big_url, icon_title_url, icon_background_url, rank, game_url, game_zip_url, to_url, update_timestamp, bgm_url);
        }
    }
}
