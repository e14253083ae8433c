/*
 * Holds a promoted game entry with thirteen properties and converts it between that value and JSON
 * using Gson's streaming API. There are nine strings (id, name, links, images, description, exp
 * and clc), two Boolean flags plus send_params, and an Integer position. write always emits all
 * thirteen names in a fixed order, and writes a JSON null for a null entry. read fills in known
 * keys in any order from a starting point of per-adapter defaults. A key that is missing or null
 * keeps its default, and any unknown key is skipped. The flags and position are boxed, so when
 * nothing supplies them they stay null rather than false or 0.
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
 * Every constructor argument is nullable. The order of the thirteen parameters must match the
 * superclass constructor and the call in read.
 */
final class AutoValue_PromotionGame extends $AutoValue_PromotionGame {

    AutoValue_PromotionGame(
            @Nullable String id,
            @Nullable String name,
            @Nullable String to_url_android,
            @Nullable String icon_url,
            @Nullable String icon_square_url,
            @Nullable String description,
            @Nullable String background_url,
            @Nullable Boolean send_params,
            @Nullable Integer position,
            @Nullable Boolean is_new,
            @Nullable Boolean is_recommend,
            @Nullable String exp,
            @Nullable String clc) {
        // The thirteen values are passed to the superclass constructor in the same order they were
        // received.
        super(id, name, to_url_android, icon_url, icon_square_url, description, background_url, send_params, position, is_new, is_recommend, exp, clc);
    }

    /**
     * Each instance keeps thirteen mutable defaults, and these apply to every read made through
     * it. write ignores them entirely.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PromotionGame> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> to_url_androidAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private final TypeAdapter<String> icon_square_urlAdapter;
        private final TypeAdapter<String> descriptionAdapter;
        private final TypeAdapter<String> background_urlAdapter;
        private final TypeAdapter<Boolean> send_paramsAdapter;
        private final TypeAdapter<Integer> positionAdapter;
        private final TypeAdapter<Boolean> is_newAdapter;
        private final TypeAdapter<Boolean> is_recommendAdapter;
        private final TypeAdapter<String> expAdapter;
        private final TypeAdapter<String> clcAdapter;
        private String defaultId = null;
        private String defaultName = null;
        private String defaultTo_url_android = null;
        private String defaultIcon_url = null;
        private String defaultIcon_square_url = null;
        private String defaultDescription = null;
        private String defaultBackground_url = null;
        private Boolean defaultSend_params = null;
        private Integer defaultPosition = null;
        private Boolean defaultIs_new = null;
        private Boolean defaultIs_recommend = null;
        private String defaultExp = null;
        private String defaultClc = null;

        /**
         * Each delegate adapter is looked up once, here. The nine String properties each receive
         * the String adapter from this Gson instance, the flags receive the Boolean adapter and
         * position receives the Integer adapter.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.to_url_androidAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
            this.icon_square_urlAdapter = gson.getAdapter(String.class);
            this.descriptionAdapter = gson.getAdapter(String.class);
            this.background_urlAdapter = gson.getAdapter(String.class);
            this.send_paramsAdapter = gson.getAdapter(Boolean.class);
            this.positionAdapter = gson.getAdapter(Integer.class);
            this.is_newAdapter = gson.getAdapter(Boolean.class);
            this.is_recommendAdapter = gson.getAdapter(Boolean.class);
            this.expAdapter = gson.getAdapter(String.class);
            this.clcAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter returns this so that calls can be chained. A setter changes only what later
         * reads produce for an absent or null key.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultTo_url_android(String defaultTo_url_android) {
            this.defaultTo_url_android = defaultTo_url_android;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_square_url(String defaultIcon_square_url) {
            this.defaultIcon_square_url = defaultIcon_square_url;
            return this;
        }

        public GsonTypeAdapter setDefaultDescription(String defaultDescription) {
            this.defaultDescription = defaultDescription;
            return this;
        }

        public GsonTypeAdapter setDefaultBackground_url(String defaultBackground_url) {
            this.defaultBackground_url = defaultBackground_url;
            return this;
        }

        /**
         * Setting false here makes an entry without send_params read as false instead of null.
         */
        public GsonTypeAdapter setDefaultSend_params(Boolean defaultSend_params) {
            this.defaultSend_params = defaultSend_params;
            return this;
        }

        /**
         * Because position is boxed, a missing position reads as null unless a default is set
         * here. For example, with setDefaultPosition(0), {} gives position 0.
         */
        public GsonTypeAdapter setDefaultPosition(Integer defaultPosition) {
            this.defaultPosition = defaultPosition;
            return this;
        }

        /**
         * The same rule holds for is_new: without a default, an entry lacking the key carries
         * null.
         */
        public GsonTypeAdapter setDefaultIs_new(Boolean defaultIs_new) {
            this.defaultIs_new = defaultIs_new;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_recommend(Boolean defaultIs_recommend) {
            this.defaultIs_recommend = defaultIs_recommend;
            return this;
        }

        public GsonTypeAdapter setDefaultExp(String defaultExp) {
            this.defaultExp = defaultExp;
            return this;
        }

        /**
         * exp and clc are plain strings with no other handling in this adapter.
         */
        public GsonTypeAdapter setDefaultClc(String defaultClc) {
            this.defaultClc = defaultClc;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PromotionGame object) throws IOException {
            // A null entry becomes a JSON null instead of an object with null fields.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All thirteen names are always written, in the same order as the constructor's
            // parameters.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("to_url_android");
            to_url_androidAdapter.write(jsonWriter, object.to_url_android());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.name("icon_square_url");
            icon_square_urlAdapter.write(jsonWriter, object.icon_square_url());
            jsonWriter.name("description");
            descriptionAdapter.write(jsonWriter, object.description());
            jsonWriter.name("background_url");
            background_urlAdapter.write(jsonWriter, object.background_url());
            jsonWriter.name("send_params");
            // A null Boolean from the accessor is handed to the Boolean adapter unchanged.
            send_paramsAdapter.write(jsonWriter, object.send_params());
            jsonWriter.name("position");
            // position is written through the Integer adapter, so a non-null value comes out as a
            // JSON number.
            positionAdapter.write(jsonWriter, object.position());
            jsonWriter.name("is_new");
            is_newAdapter.write(jsonWriter, object.is_new());
            jsonWriter.name("is_recommend");
            is_recommendAdapter.write(jsonWriter, object.is_recommend());
            jsonWriter.name("exp");
            expAdapter.write(jsonWriter, object.exp());
            jsonWriter.name("clc");
            clcAdapter.write(jsonWriter, object.clc());
            jsonWriter.endObject();
        }

        @Override
        public PromotionGame read(JsonReader jsonReader) throws IOException {
            // The null token is consumed so the reader stays aligned with its parent.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // All thirteen locals start at their defaults. Any key that never appears therefore
            // keeps its default in the result.
            String id = this.defaultId;
            String name = this.defaultName;
            String to_url_android = this.defaultTo_url_android;
            String icon_url = this.defaultIcon_url;
            String icon_square_url = this.defaultIcon_square_url;
            String description = this.defaultDescription;
            String background_url = this.defaultBackground_url;
            Boolean send_params = this.defaultSend_params;
            Integer position = this.defaultPosition;
            Boolean is_new = this.defaultIs_new;
            Boolean is_recommend = this.defaultIs_recommend;
            String exp = this.defaultExp;
            String clc = this.defaultClc;
            // The loop reads every name until the object ends, so the keys may come in any order.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null is skipped for any key, so it never replaces a default. For example,
                // {"is_new": null} with setDefaultIs_new(false) yields is_new false.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Names must match exactly. A key that repeats keeps its last value.
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "name": {
                        name = nameAdapter.read(jsonReader);
                        break;
                    }
                    case "to_url_android": {
                        to_url_android = to_url_androidAdapter.read(jsonReader);
                        break;
                    }
                    case "icon_url": {
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "icon_square_url": {
                        icon_square_url = icon_square_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "description": {
                        description = descriptionAdapter.read(jsonReader);
                        break;
                    }
                    case "background_url": {
                        background_url = background_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "send_params": {
                        // send_params is read through the Boolean adapter, so the value must be
                        // something that adapter accepts.
                        send_params = send_paramsAdapter.read(jsonReader);
                        break;
                    }
                    case "position": {
                        // If the value cannot be read as an Integer, the whole read fails rather
                        // than falling back to the default.
                        position = positionAdapter.read(jsonReader);
                        break;
                    }
                    case "is_new": {
                        is_new = is_newAdapter.read(jsonReader);
                        break;
                    }
                    case "is_recommend": {
                        is_recommend = is_recommendAdapter.read(jsonReader);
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
                    // A key not in the thirteen has its value skipped whole, including any nested
                    // object or array.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The arguments must stay in constructor order, because swapping two properties of the
            // same type would still compile but would store the wrong values.
            return new AutoValue_PromotionGame(id, name, to_url_android, icon_url, icon_square_url, description, background_url, send_params, position, is_new, is_recommend, exp, clc);
        }
    }
}
