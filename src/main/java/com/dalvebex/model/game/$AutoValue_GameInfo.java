/*
 * Converts GameInfo values to and from JSON objects through Gson, with one JSON key per property,
 * spelled exactly like its accessor. The abstract class only forwards its twenty-three constructor
 * arguments to its superclass, and the nested GsonTypeAdapter does the conversion. The adapter's
 * constructor fetches one delegate adapter per property from the given Gson. Its chained
 * setDefault methods store per-property fallbacks. read starts each property from its fallback and
 * then overwrites it with whatever the JSON object holds. write emits every property in a fixed
 * order, while read accepts keys in any order and skips keys it does not know.
 */
package com.dalvebex.model.game;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_GameInfo extends $$AutoValue_GameInfo {

    /**
     * Many parameters share the type String, so passing them in a different order would still
     * compile. The order must therefore match the superclass constructor exactly. position and
     * send_params are primitives and have no null state, unlike the boxed Boolean and Long
     * properties.
     */
    $AutoValue_GameInfo(
            final String id,
            final String name,
            final String icon_url,
            final String icon_big_url,
            final String icon_title_url,
            final String icon_background_url,
            final String screen_orientation,
            final String html_url,
            final String play_type,
            final String type,
            final Boolean support_voice_chat,
            final Boolean voice_chat_auto_on,
            final Boolean is_new,
            final String zip_url,
            final String jsb_url,
            final String jsb_res_url,
            final String bgm_url,
            final Long update_timestamp,
            final Boolean open_directly,
            final Boolean is_recommend,
            final String extra,
            final int position,
            final boolean send_params) {
        super(id, name, icon_url, icon_big_url, icon_title_url, icon_background_url, screen_orientation, html_url, play_type, type, support_voice_chat, voice_chat_auto_on, is_new, zip_url, jsb_url, jsb_res_url, bgm_url, update_timestamp, open_directly, is_recommend, extra, position, send_params);
    }

    /**
     * Adapter for GameInfo whose fallback values are instance state. Each adapter instance carries
     * its own defaults, and a setter call affects every later read on that instance but not reads
     * already finished.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GameInfo> {
        /**
         * Delegate adapters are resolved once in the constructor and kept one per property.
         * Several hold the same String adapter, and write and read each pair a JSON key with its
         * own field.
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
        private final TypeAdapter<String> extraAdapter;
        private final TypeAdapter<Integer> positionAdapter;
        private final TypeAdapter<Boolean> send_paramsAdapter;
        /**
         * Fallbacks that read uses when a key is absent from the JSON object. All start as null
         * except position, which starts at 0, and send_params, which starts at false, because
         * those two are primitives.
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
        private String defaultExtra = null;
        private int defaultPosition = 0;
        private boolean defaultSend_params = false;

        /**
         * Every delegate comes from gson.getAdapter, so any adapter registered in that Gson
         * instance for String, Boolean, Long or Integer is also used for these properties.
         */
        public GsonTypeAdapter(final Gson gson) {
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
            this.extraAdapter = gson.getAdapter(String.class);
            this.positionAdapter = gson.getAdapter(Integer.class);
            this.send_paramsAdapter = gson.getAdapter(Boolean.class);
        }

        /**
         * Each setter stores one fallback and returns this, so calls can be chained, for example
         * new GsonTypeAdapter(gson).setDefaultId("a").setDefaultPosition(2).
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

        /**
         * The Long fallback may be null, in which case an object without update_timestamp reads
         * with a null timestamp.
         */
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

        public GsonTypeAdapter setDefaultExtra(String defaultExtra) {
            this.defaultExtra = defaultExtra;
            return this;
        }

        /**
         * Takes a primitive int, so the position fallback can never be null.
         */
        public GsonTypeAdapter setDefaultPosition(int defaultPosition) {
            this.defaultPosition = defaultPosition;
            return this;
        }

        /**
         * Takes a primitive boolean, so the send_params fallback is always true or false.
         */
        public GsonTypeAdapter setDefaultSend_params(boolean defaultSend_params) {
            this.defaultSend_params = defaultSend_params;
            return this;
        }

        @Override
        public void write(final JsonWriter jsonWriter, final GameInfo object) throws IOException {
            // A null GameInfo is written as JSON null, not as an empty object, which is what read
            // turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All twenty-three keys are written even when their values are null, and the delegates
            // emit those as JSON null. The key order here fixes the output order, and read does
            // not depend on it.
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
            jsonWriter.name("extra");
            extraAdapter.write(jsonWriter, object.extra());
            jsonWriter.name("position");
            // position() returns an int, which autoboxes to Integer for the delegate.
            positionAdapter.write(jsonWriter, object.position());
            jsonWriter.name("send_params");
            send_paramsAdapter.write(jsonWriter, object.send_params());
            // Closes the object opened above; every name written in between must have been
            // followed by exactly one value.
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings({"unchecked", "AssignmentToLocalFromParameter"})
        public GameInfo read(final JsonReader jsonReader) throws IOException {
            // nextNull consumes the null token, so the reader is left positioned after it for the
            // caller.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }

            // Fails if the next token is not an object, for example a JSON array or string.
            jsonReader.beginObject();
            // The fallbacks are copied into locals so that one read fills its own values without
            // changing the adapter's stored defaults. Each local ends as the last value read for
            // its key, or as the fallback if the key never appears. For example, with
            // setDefaultName("guest") and input {"id":"7"}, the result has id "7" and name
            // "guest".
            String defaultId = this.defaultId;
            String defaultName = this.defaultName;
            String defaultIcon_url = this.defaultIcon_url;
            String defaultIcon_big_url = this.defaultIcon_big_url;
            String defaultIcon_title_url = this.defaultIcon_title_url;
            String defaultIcon_background_url = this.defaultIcon_background_url;
            String defaultScreen_orientation = this.defaultScreen_orientation;
            String defaultHtml_url = this.defaultHtml_url;
            String defaultPlay_type = this.defaultPlay_type;
            String defaultType = this.defaultType;
            Boolean defaultSupport_voice_chat = this.defaultSupport_voice_chat;
            Boolean defaultVoice_chat_auto_on = this.defaultVoice_chat_auto_on;
            Boolean defaultIs_new = this.defaultIs_new;
            String defaultZip_url = this.defaultZip_url;
            String defaultJsb_url = this.defaultJsb_url;
            String defaultJsb_res_url = this.defaultJsb_res_url;
            String defaultBgm_url = this.defaultBgm_url;
            Long defaultUpdate_timestamp = this.defaultUpdate_timestamp;
            Boolean defaultOpen_directly = this.defaultOpen_directly;
            Boolean defaultIs_recommend = this.defaultIs_recommend;
            String defaultExtra = this.defaultExtra;
            int defaultPosition = this.defaultPosition;
            boolean defaultSend_params = this.defaultSend_params;
            // Keys may come in any order. A key that appears twice overwrites its earlier value,
            // because its case simply assigns again.
            while (jsonReader.hasNext()) {
                final String _name = jsonReader.nextName();
                switch (_name) {
                    // continue moves on to the next key, and the delegate read has already
                    // consumed the value.
                    case "id": {
                        defaultId = idAdapter.read(jsonReader);
                        continue;
                    }
                    // An explicit JSON null, as in {"name":null}, sets the local to null and
                    // overrides any fallback, which is different from leaving the key out.
                    case "name": {
                        defaultName = nameAdapter.read(jsonReader);
                        continue;
                    }
                    case "icon_url": {
                        defaultIcon_url = icon_urlAdapter.read(jsonReader);
                        continue;
                    }
                    case "icon_big_url": {
                        defaultIcon_big_url = icon_big_urlAdapter.read(jsonReader);
                        continue;
                    }
                    case "icon_title_url": {
                        defaultIcon_title_url = icon_title_urlAdapter.read(jsonReader);
                        continue;
                    }
                    case "icon_background_url": {
                        defaultIcon_background_url = icon_background_urlAdapter.read(jsonReader);
                        continue;
                    }
                    case "screen_orientation": {
                        defaultScreen_orientation = screen_orientationAdapter.read(jsonReader);
                        continue;
                    }
                    case "html_url": {
                        defaultHtml_url = html_urlAdapter.read(jsonReader);
                        continue;
                    }
                    case "play_type": {
                        defaultPlay_type = play_typeAdapter.read(jsonReader);
                        continue;
                    }
                    case "type": {
                        defaultType = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case "support_voice_chat": {
                        defaultSupport_voice_chat = support_voice_chatAdapter.read(jsonReader);
                        continue;
                    }
                    case "voice_chat_auto_on": {
                        defaultVoice_chat_auto_on = voice_chat_auto_onAdapter.read(jsonReader);
                        continue;
                    }
                    case "is_new": {
                        defaultIs_new = is_newAdapter.read(jsonReader);
                        continue;
                    }
                    case "zip_url": {
                        defaultZip_url = zip_urlAdapter.read(jsonReader);
                        continue;
                    }
                    case "jsb_url": {
                        defaultJsb_url = jsb_urlAdapter.read(jsonReader);
                        continue;
                    }
                    case "jsb_res_url": {
                        defaultJsb_res_url = jsb_res_urlAdapter.read(jsonReader);
                        continue;
                    }
                    case "bgm_url": {
                        defaultBgm_url = bgm_urlAdapter.read(jsonReader);
                        continue;
                    }
                    // The Long delegate converts the JSON number; for example, 1700 becomes 1700L.
                    case "update_timestamp": {
                        defaultUpdate_timestamp = update_timestampAdapter.read(jsonReader);
                        continue;
                    }
                    case "open_directly": {
                        defaultOpen_directly = open_directlyAdapter.read(jsonReader);
                        continue;
                    }
                    case "is_recommend": {
                        defaultIs_recommend = is_recommendAdapter.read(jsonReader);
                        continue;
                    }
                    case "extra": {
                        defaultExtra = extraAdapter.read(jsonReader);
                        continue;
                    }
                    case "position": {
                        defaultPosition = positionAdapter.read(jsonReader);
                        continue;
                    }
                    case "send_params": {
                        defaultSend_params = send_paramsAdapter.read(jsonReader);
                        continue;
                    }
                    // An unknown key has its whole value skipped, including nested objects and
                    // arrays, so extra keys in the input do not stop parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // endObject expects no entries to remain, which the loop guarantees by running until
            // hasNext is false.
            jsonReader.endObject();
            // Builds the result from the merged locals in the same order the constructor declares.
            return new AutoValue_GameInfo(defaultId, defaultName, defaultIcon_url, defaultIcon_big_url, defaultIcon_title_url, defaultIcon_background_url, defaultScreen_orientation, defaultHtml_url, defaultPlay_type, defaultType, defaultSupport_voice_chat, defaultVoice_chat_auto_on, defaultIs_new, defaultZip_url, defaultJsb_url, defaultJsb_res_url, defaultBgm_url, defaultUpdate_timestamp, defaultOpen_directly, defaultIs_recommend, defaultExtra, defaultPosition, defaultSend_params);
        }
    }
}
