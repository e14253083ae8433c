/*
 * Reads and writes GameData objects as JSON through Gson. The abstract class only passes its
 * twenty-seven constructor values up to $$AutoValue_GameData. Its nested GsonTypeAdapter does the
 * conversion. write emits every property under a fixed key in a fixed order. read starts every
 * property at a per-adapter default, overwrites it with each non-null JSON value it meets, skips
 * unknown keys, and then builds an AutoValue_GameData from the result. Defaults are held in
 * mutable adapter fields, so setting them with the fluent setDefault methods before parsing
 * changes what every later read produces for absent or null keys.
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
 * Adds nothing to the object's state; it passes the constructor values through and hosts the JSON
 * adapter.
 */
abstract class $AutoValue_GameData extends $$AutoValue_GameData {

    /**
     * Compared with GameInfo, this set drops extra and adds play_times, rank, frequently, exp and
     * clc. send_params here is a nullable Boolean, while play_times and position stay primitive
     * ints.
     */
    $AutoValue_GameData(
            String id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String icon_big_url,
            @Nullable String icon_title_url,
            @Nullable String icon_background_url,
            @Nullable String screen_orientation,
            @Nullable String html_url,
            @Nullable String play_type,
            @Nullable String type,
            @Nullable Boolean support_voice_chat,
            @Nullable Boolean voice_chat_auto_on,
            @Nullable Boolean is_new,
            @Nullable String zip_url,
            @Nullable String jsb_url,
            @Nullable String jsb_res_url,
            @Nullable String bgm_url,
            @Nullable Long update_timestamp,
            @Nullable Boolean open_directly,
            @Nullable Boolean is_recommend,
            int play_times,
            @Nullable Integer rank,
            @Nullable Boolean frequently,
            int position,
            @Nullable Boolean send_params,
            @Nullable String exp,
            @Nullable String clc) {
        // Forwards all twenty-seven values in exactly the received order. A reorder on either side
        // would still compile for same-typed neighbours and would silently shift values between
        // properties.
        super(id, name, icon_url, icon_big_url, icon_title_url, icon_background_url, screen_orientation, html_url, play_type, type, support_voice_chat, voice_chat_auto_on, is_new, zip_url, jsb_url, jsb_res_url, bgm_url, update_timestamp, open_directly, is_recommend, play_times, rank, frequently, position, send_params, exp, clc);
    }

    /**
     * Converts between JSON objects and GameData. One instance keeps both the per-property
     * delegate adapters and the mutable default values used during read, so its configuration is
     * shared by every object it parses.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GameData> {
        /**
         * One delegate per property, each fetched from the Gson instance by the property's boxed
         * type. The actual parsing and printing of strings, booleans, longs and integers is handed
         * to these delegates.
         */
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private final TypeAdapter<String> icon_big_urlAdapter;
        private final TypeAdapter<String> icon_title_urlAdapter;
        private final TypeAdapter<String> icon_background_urlAdapter;
        private final TypeAdapter<String> screen_orientationAdapter;
        private final TypeAdapter<String> html_urlAdapter;
        private final TypeAdapter<String> play_typeAdapter;
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<Boolean> support_voice_chatAdapter;
        private final TypeAdapter<Boolean> voice_chat_auto_onAdapter;
        private final TypeAdapter<Boolean> is_newAdapter;
        private final TypeAdapter<String> zip_urlAdapter;
        private final TypeAdapter<String> jsb_urlAdapter;
        private final TypeAdapter<String> jsb_res_urlAdapter;
        private final TypeAdapter<String> bgm_urlAdapter;
        private final TypeAdapter<Long> update_timestampAdapter;
        private final TypeAdapter<Boolean> open_directlyAdapter;
        private final TypeAdapter<Boolean> is_recommendAdapter;
        private final TypeAdapter<Integer> play_timesAdapter;
        private final TypeAdapter<Integer> rankAdapter;
        private final TypeAdapter<Boolean> frequentlyAdapter;
        private final TypeAdapter<Integer> positionAdapter;
        private final TypeAdapter<Boolean> send_paramsAdapter;
        private final TypeAdapter<String> expAdapter;
        private final TypeAdapter<String> clcAdapter;
        /**
         * Starting values for read, one per property. A property keeps its default when its key is
         * absent or holds JSON null. All start as null except the two int properties.
         */
        private String defaultId = null;
        private String defaultName = null;
        private String defaultIcon_url = null;
        private String defaultIcon_big_url = null;
        private String defaultIcon_title_url = null;
        private String defaultIcon_background_url = null;
        private String defaultScreen_orientation = null;
        private String defaultHtml_url = null;
        private String defaultPlay_type = null;
        private String defaultType = null;
        private Boolean defaultSupport_voice_chat = null;
        private Boolean defaultVoice_chat_auto_on = null;
        private Boolean defaultIs_new = null;
        private String defaultZip_url = null;
        private String defaultJsb_url = null;
        private String defaultJsb_res_url = null;
        private String defaultBgm_url = null;
        private Long defaultUpdate_timestamp = null;
        private Boolean defaultOpen_directly = null;
        private Boolean defaultIs_recommend = null;
        /**
         * int properties cannot be null, so their defaults start at 0. A parsed object without
         * play_times or position therefore reports 0 unless a different default has been set.
         */
        private int defaultPlay_times = 0;
        private Integer defaultRank = null;
        private Boolean defaultFrequently = null;
        private int defaultPosition = 0;
        private Boolean defaultSend_params = null;
        private String defaultExp = null;
        private String defaultClc = null;

        /**
         * Looks up every delegate once, so that read and write reuse them instead of asking Gson
         * on every call.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
            this.icon_big_urlAdapter = gson.getAdapter(String.class);
            this.icon_title_urlAdapter = gson.getAdapter(String.class);
            this.icon_background_urlAdapter = gson.getAdapter(String.class);
            this.screen_orientationAdapter = gson.getAdapter(String.class);
            this.html_urlAdapter = gson.getAdapter(String.class);
            this.play_typeAdapter = gson.getAdapter(String.class);
            this.typeAdapter = gson.getAdapter(String.class);
            this.support_voice_chatAdapter = gson.getAdapter(Boolean.class);
            this.voice_chat_auto_onAdapter = gson.getAdapter(Boolean.class);
            this.is_newAdapter = gson.getAdapter(Boolean.class);
            this.zip_urlAdapter = gson.getAdapter(String.class);
            this.jsb_urlAdapter = gson.getAdapter(String.class);
            this.jsb_res_urlAdapter = gson.getAdapter(String.class);
            this.bgm_urlAdapter = gson.getAdapter(String.class);
            this.update_timestampAdapter = gson.getAdapter(Long.class);
            this.open_directlyAdapter = gson.getAdapter(Boolean.class);
            this.is_recommendAdapter = gson.getAdapter(Boolean.class);
            this.play_timesAdapter = gson.getAdapter(Integer.class);
            this.rankAdapter = gson.getAdapter(Integer.class);
            this.frequentlyAdapter = gson.getAdapter(Boolean.class);
            this.positionAdapter = gson.getAdapter(Integer.class);
            this.send_paramsAdapter = gson.getAdapter(Boolean.class);
            this.expAdapter = gson.getAdapter(String.class);
            this.clcAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter replaces one default and returns this so calls can be chained. A new default
         * applies only to read calls made after it is set, and it affects every object parsed
         * afterwards by this instance, not just the next one.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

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

        public GsonTypeAdapter setDefaultScreen_orientation(String defaultScreen_orientation) {
            this.defaultScreen_orientation = defaultScreen_orientation;
            return this;
        }

        public GsonTypeAdapter setDefaultHtml_url(String defaultHtml_url) {
            this.defaultHtml_url = defaultHtml_url;
            return this;
        }

        public GsonTypeAdapter setDefaultPlay_type(String defaultPlay_type) {
            this.defaultPlay_type = defaultPlay_type;
            return this;
        }

        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultSupport_voice_chat(Boolean defaultSupport_voice_chat) {
            this.defaultSupport_voice_chat = defaultSupport_voice_chat;
            return this;
        }

        public GsonTypeAdapter setDefaultVoice_chat_auto_on(Boolean defaultVoice_chat_auto_on) {
            this.defaultVoice_chat_auto_on = defaultVoice_chat_auto_on;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_new(Boolean defaultIs_new) {
            this.defaultIs_new = defaultIs_new;
            return this;
        }

        public GsonTypeAdapter setDefaultZip_url(String defaultZip_url) {
            this.defaultZip_url = defaultZip_url;
            return this;
        }

        public GsonTypeAdapter setDefaultJsb_url(String defaultJsb_url) {
            this.defaultJsb_url = defaultJsb_url;
            return this;
        }

        public GsonTypeAdapter setDefaultJsb_res_url(String defaultJsb_res_url) {
            this.defaultJsb_res_url = defaultJsb_res_url;
            return this;
        }

        public GsonTypeAdapter setDefaultBgm_url(String defaultBgm_url) {
            this.defaultBgm_url = defaultBgm_url;
            return this;
        }

        public GsonTypeAdapter setDefaultUpdate_timestamp(Long defaultUpdate_timestamp) {
            this.defaultUpdate_timestamp = defaultUpdate_timestamp;
            return this;
        }

        public GsonTypeAdapter setDefaultOpen_directly(Boolean defaultOpen_directly) {
            this.defaultOpen_directly = defaultOpen_directly;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_recommend(Boolean defaultIs_recommend) {
            this.defaultIs_recommend = defaultIs_recommend;
            return this;
        }

        /**
         * Takes a primitive, so a null default cannot be set for play_times or position.
         */
        public GsonTypeAdapter setDefaultPlay_times(int defaultPlay_times) {
            this.defaultPlay_times = defaultPlay_times;
            return this;
        }

        public GsonTypeAdapter setDefaultRank(Integer defaultRank) {
            this.defaultRank = defaultRank;
            return this;
        }

        public GsonTypeAdapter setDefaultFrequently(Boolean defaultFrequently) {
            this.defaultFrequently = defaultFrequently;
            return this;
        }

        public GsonTypeAdapter setDefaultPosition(int defaultPosition) {
            this.defaultPosition = defaultPosition;
            return this;
        }

        public GsonTypeAdapter setDefaultSend_params(Boolean defaultSend_params) {
            this.defaultSend_params = defaultSend_params;
            return this;
        }

        public GsonTypeAdapter setDefaultExp(String defaultExp) {
            this.defaultExp = defaultExp;
            return this;
        }

        public GsonTypeAdapter setDefaultClc(String defaultClc) {
            this.defaultClc = defaultClc;
            return this;
        }

        /**
         * Serializes every property of a non-null object, whatever its value. A null property
         * becomes a JSON null through its delegate. With a writer that does not serialize nulls,
         * JsonWriter drops the pending name together with that null value.
         */
        @Override
        public void write(JsonWriter jsonWriter, GameData object) throws IOException {
            // A null object is written as a bare JSON null instead of an empty object, and read
            // turns that token back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Each name call must come directly before its value; JsonWriter rejects a value with
            // no pending name inside an object. Key strings and their order here are the JSON
            // contract that read's switch labels must match.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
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
            jsonWriter.name("screen_orientation");
            screen_orientationAdapter.write(jsonWriter, object.screen_orientation());
            jsonWriter.name("html_url");
            html_urlAdapter.write(jsonWriter, object.html_url());
            jsonWriter.name("play_type");
            play_typeAdapter.write(jsonWriter, object.play_type());
            jsonWriter.name("type");
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("support_voice_chat");
            support_voice_chatAdapter.write(jsonWriter, object.support_voice_chat());
            jsonWriter.name("voice_chat_auto_on");
            voice_chat_auto_onAdapter.write(jsonWriter, object.voice_chat_auto_on());
            jsonWriter.name("is_new");
            is_newAdapter.write(jsonWriter, object.is_new());
            jsonWriter.name("zip_url");
            zip_urlAdapter.write(jsonWriter, object.zip_url());
            jsonWriter.name("jsb_url");
            jsb_urlAdapter.write(jsonWriter, object.jsb_url());
            jsonWriter.name("jsb_res_url");
            jsb_res_urlAdapter.write(jsonWriter, object.jsb_res_url());
            jsonWriter.name("bgm_url");
            bgm_urlAdapter.write(jsonWriter, object.bgm_url());
            jsonWriter.name("update_timestamp");
            update_timestampAdapter.write(jsonWriter, object.update_timestamp());
            jsonWriter.name("open_directly");
            open_directlyAdapter.write(jsonWriter, object.open_directly());
            jsonWriter.name("is_recommend");
            is_recommendAdapter.write(jsonWriter, object.is_recommend());
            jsonWriter.name("play_times");
            // The int values of play_times and position are boxed to Integer to pass through the
            // Integer delegate, so they always appear as numbers.
            play_timesAdapter.write(jsonWriter, object.play_times());
            jsonWriter.name("rank");
            rankAdapter.write(jsonWriter, object.rank());
            jsonWriter.name("frequently");
            frequentlyAdapter.write(jsonWriter, object.frequently());
            jsonWriter.name("position");
            positionAdapter.write(jsonWriter, object.position());
            jsonWriter.name("send_params");
            send_paramsAdapter.write(jsonWriter, object.send_params());
            jsonWriter.name("exp");
            expAdapter.write(jsonWriter, object.exp());
            jsonWriter.name("clc");
            clcAdapter.write(jsonWriter, object.clc());
            jsonWriter.endObject();
        }

        /**
         * Returns null for a JSON null. Otherwise it reads one object, takes properties in
         * whatever order the keys appear, and returns a new AutoValue_GameData. Unknown keys are
         * ignored. With a duplicate key, the later value wins because each match simply overwrites
         * the local.
         */
        @Override
        public GameData read(JsonReader jsonReader) throws IOException {
            // Consumes the null token so the reader is left positioned after it, as a caller
            // parsing an enclosing structure expects.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the current defaults, so a key missing from the JSON yields the
            // default. For example, with setDefaultRank(5), the input {"id":"x"} produces rank 5,
            // and id stays null unless the JSON or setDefaultId supplies it.
            String id = this.defaultId;
            String name = this.defaultName;
            String icon_url = this.defaultIcon_url;
            String icon_big_url = this.defaultIcon_big_url;
            String icon_title_url = this.defaultIcon_title_url;
            String icon_background_url = this.defaultIcon_background_url;
            String screen_orientation = this.defaultScreen_orientation;
            String html_url = this.defaultHtml_url;
            String play_type = this.defaultPlay_type;
            String type = this.defaultType;
            Boolean support_voice_chat = this.defaultSupport_voice_chat;
            Boolean voice_chat_auto_on = this.defaultVoice_chat_auto_on;
            Boolean is_new = this.defaultIs_new;
            String zip_url = this.defaultZip_url;
            String jsb_url = this.defaultJsb_url;
            String jsb_res_url = this.defaultJsb_res_url;
            String bgm_url = this.defaultBgm_url;
            Long update_timestamp = this.defaultUpdate_timestamp;
            Boolean open_directly = this.defaultOpen_directly;
            Boolean is_recommend = this.defaultIs_recommend;
            int play_times = this.defaultPlay_times;
            Integer rank = this.defaultRank;
            Boolean frequently = this.defaultFrequently;
            int position = this.defaultPosition;
            Boolean send_params = this.defaultSend_params;
            String exp = this.defaultExp;
            String clc = this.defaultClc;
            // Loops over name–value pairs until the object closes. Each pass must consume exactly
            // one value, by reading, skipping or nextNull, or the next nextName call would fail.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit JSON null is consumed and ignored, so it leaves the default in place
                // instead of setting null. This also keeps the int properties safe: a null from
                // the Integer delegate would throw a NullPointerException when unboxed into
                // play_times or position.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Matching is exact and case-sensitive against the same strings write emits. A key
                // such as "Id" falls through to default and is skipped.
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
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
                    case "screen_orientation": {
                        screen_orientation = screen_orientationAdapter.read(jsonReader);
                        break;
                    }
                    case "html_url": {
                        html_url = html_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "play_type": {
                        play_type = play_typeAdapter.read(jsonReader);
                        break;
                    }
                    case "type": {
                        type = typeAdapter.read(jsonReader);
                        break;
                    }
                    case "support_voice_chat": {
                        support_voice_chat = support_voice_chatAdapter.read(jsonReader);
                        break;
                    }
                    case "voice_chat_auto_on": {
                        voice_chat_auto_on = voice_chat_auto_onAdapter.read(jsonReader);
                        break;
                    }
                    case "is_new": {
                        is_new = is_newAdapter.read(jsonReader);
                        break;
                    }
                    case "zip_url": {
                        zip_url = zip_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "jsb_url": {
                        jsb_url = jsb_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "jsb_res_url": {
                        jsb_res_url = jsb_res_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "bgm_url": {
                        bgm_url = bgm_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "update_timestamp": {
                        update_timestamp = update_timestampAdapter.read(jsonReader);
                        break;
                    }
                    case "open_directly": {
                        open_directly = open_directlyAdapter.read(jsonReader);
                        break;
                    }
                    case "is_recommend": {
                        is_recommend = is_recommendAdapter.read(jsonReader);
                        break;
                    }
                    case "play_times": {
                        // The Integer result is unboxed into the int local; it cannot be null here
                        // because null tokens were filtered above. A value the Integer delegate
                        // cannot parse as an int makes read throw instead of falling back to the
                        // default.
                        play_times = play_timesAdapter.read(jsonReader);
                        break;
                    }
                    case "rank": {
                        rank = rankAdapter.read(jsonReader);
                        break;
                    }
                    case "frequently": {
                        frequently = frequentlyAdapter.read(jsonReader);
                        break;
                    }
                    case "position": {
                        position = positionAdapter.read(jsonReader);
                        break;
                    }
                    case "send_params": {
                        send_params = send_paramsAdapter.read(jsonReader);
                        break;
                    }
                    case "exp": {
                        exp = expAdapter.read(jsonReader);
                        break;
                    }
                    case "clc": {
                        clc = clcAdapter.read(jsonReader);
                        break;
                    }
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys do not break parsing and new server-side fields are tolerated.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace so the reader ends positioned after this object.
            jsonReader.endObject();
            // Passes the collected values positionally in constructor order. Adding a property
            // means updating the locals, the switch, write and this argument list together.
            return new AutoValue_GameData(id, name, icon_url, icon_big_url, icon_title_url, icon_background_url, screen_orientation, html_url, play_type, type, support_voice_chat, voice_chat_auto_on, is_new, zip_url, jsb_url, jsb_res_url, bgm_url, update_timestamp, open_directly, is_recommend, play_times, rank, frequently, position, send_params, exp, clc);
        }
    }
}
