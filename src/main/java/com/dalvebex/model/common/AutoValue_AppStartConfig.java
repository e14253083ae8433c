/*
 * Carries fifteen configuration values (flags, timestamps, intervals and nested config objects)
 * and converts them to and from JSON with Gson. The constructor forwards every value unchanged to
 * its superclass. The nested adapter resolves one delegate per field from the supplied Gson and
 * seeds each read from per-field defaults that chained setters can replace. It matches keys by
 * exact name in any order and builds a new AutoValue_AppStartConfig, while write emits all fifteen
 * keys in declaration order.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_AppStartConfig extends $AutoValue_AppStartConfig {

    /**
     * Argument order must match the superclass constructor exactly. This list holds eight booleans
     * and two longs, so swapping two of the same type still compiles but silently exchanges their
     * values; read passes arguments in this same order.
     */
    AutoValue_AppStartConfig(
            ZonedDateTime decoration_update_datetime,
            @Nullable AppStartPowerInfo powerinfo,
            boolean authentication_open,
            boolean teenager_mode_open,
            boolean gift_score_white_list,
            @Nullable String id_card,
            boolean homepage_new,
            boolean dressing_has_new,
            long dressing_update_timestamp,
            boolean star_room_white_list,
            RoomGuideConfig room_guide_config,
            boolean in_room_police_white_list,
            long street_refresh_time_interval,
            @Nullable AuthenticationConfig authentication_open_config,
            boolean activity_page_has_signed) {
        super(decoration_update_datetime, powerinfo, authentication_open, teenager_mode_open, gift_score_white_list, id_card, homepage_new, dressing_has_new, dressing_update_timestamp, star_room_white_list, room_guide_config, in_room_police_white_list, street_refresh_time_interval, authentication_open_config, activity_page_has_signed);
    }

    /**
     * One instance can be reused for many reads and writes. Its only mutable state is the set of
     * default values, which every later read on it sees.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<AppStartConfig> {
        private final TypeAdapter<ZonedDateTime> decoration_update_datetimeAdapter;
        private final TypeAdapter<AppStartPowerInfo> powerinfoAdapter;
        private final TypeAdapter<Boolean> authentication_openAdapter;
        private final TypeAdapter<Boolean> teenager_mode_openAdapter;
        private final TypeAdapter<Boolean> gift_score_white_listAdapter;
        private final TypeAdapter<String> id_cardAdapter;
        private final TypeAdapter<Boolean> homepage_newAdapter;
        private final TypeAdapter<Boolean> dressing_has_newAdapter;
        private final TypeAdapter<Long> dressing_update_timestampAdapter;
        private final TypeAdapter<Boolean> star_room_white_listAdapter;
        private final TypeAdapter<RoomGuideConfig> room_guide_configAdapter;
        private final TypeAdapter<Boolean> in_room_police_white_listAdapter;
        private final TypeAdapter<Long> street_refresh_time_intervalAdapter;
        private final TypeAdapter<AuthenticationConfig> authentication_open_configAdapter;
        private final TypeAdapter<Boolean> activity_page_has_signedAdapter;
        /**
         * Defaults for absent or JSON-null keys: null for the five object and string fields, false
         * for the eight booleans and 0 for the two longs.
         */
        private ZonedDateTime defaultDecoration_update_datetime = null;
        private AppStartPowerInfo defaultPowerinfo = null;
        private boolean defaultAuthentication_open = false;
        private boolean defaultTeenager_mode_open = false;
        private boolean defaultGift_score_white_list = false;
        private String defaultId_card = null;
        private boolean defaultHomepage_new = false;
        private boolean defaultDressing_has_new = false;
        private long defaultDressing_update_timestamp = 0L;
        private boolean defaultStar_room_white_list = false;
        private RoomGuideConfig defaultRoom_guide_config = null;
        private boolean defaultIn_room_police_white_list = false;
        private long defaultStreet_refresh_time_interval = 0L;
        private AuthenticationConfig defaultAuthentication_open_config = null;
        private boolean defaultActivity_page_has_signed = false;

        public GsonTypeAdapter(Gson gson) {
            // The supplied Gson decides how each field type converts, including ZonedDateTime and
            // the three nested config types; lookups happen once here, not on every read.
            this.decoration_update_datetimeAdapter = gson.getAdapter(ZonedDateTime.class);
            this.powerinfoAdapter = gson.getAdapter(AppStartPowerInfo.class);
            this.authentication_openAdapter = gson.getAdapter(Boolean.class);
            this.teenager_mode_openAdapter = gson.getAdapter(Boolean.class);
            this.gift_score_white_listAdapter = gson.getAdapter(Boolean.class);
            this.id_cardAdapter = gson.getAdapter(String.class);
            this.homepage_newAdapter = gson.getAdapter(Boolean.class);
            this.dressing_has_newAdapter = gson.getAdapter(Boolean.class);
            this.dressing_update_timestampAdapter = gson.getAdapter(Long.class);
            this.star_room_white_listAdapter = gson.getAdapter(Boolean.class);
            this.room_guide_configAdapter = gson.getAdapter(RoomGuideConfig.class);
            this.in_room_police_white_listAdapter = gson.getAdapter(Boolean.class);
            this.street_refresh_time_intervalAdapter = gson.getAdapter(Long.class);
            this.authentication_open_configAdapter = gson.getAdapter(AuthenticationConfig.class);
            this.activity_page_has_signedAdapter = gson.getAdapter(Boolean.class);
        }

        /**
         * Each setter replaces one default and returns this, so calls can be chained. The new
         * value applies from the next read onward and never changes objects already built.
         */
        public GsonTypeAdapter setDefaultDecoration_update_datetime(ZonedDateTime defaultDecoration_update_datetime) {
            this.defaultDecoration_update_datetime = defaultDecoration_update_datetime;
            return this;
        }

        public GsonTypeAdapter setDefaultPowerinfo(AppStartPowerInfo defaultPowerinfo) {
            this.defaultPowerinfo = defaultPowerinfo;
            return this;
        }

        public GsonTypeAdapter setDefaultAuthentication_open(boolean defaultAuthentication_open) {
            this.defaultAuthentication_open = defaultAuthentication_open;
            return this;
        }

        public GsonTypeAdapter setDefaultTeenager_mode_open(boolean defaultTeenager_mode_open) {
            this.defaultTeenager_mode_open = defaultTeenager_mode_open;
            return this;
        }

        public GsonTypeAdapter setDefaultGift_score_white_list(boolean defaultGift_score_white_list) {
            this.defaultGift_score_white_list = defaultGift_score_white_list;
            return this;
        }

        public GsonTypeAdapter setDefaultId_card(String defaultId_card) {
            this.defaultId_card = defaultId_card;
            return this;
        }

        public GsonTypeAdapter setDefaultHomepage_new(boolean defaultHomepage_new) {
            this.defaultHomepage_new = defaultHomepage_new;
            return this;
        }

        public GsonTypeAdapter setDefaultDressing_has_new(boolean defaultDressing_has_new) {
            this.defaultDressing_has_new = defaultDressing_has_new;
            return this;
        }

        /**
         * A timestamp default set here is used verbatim; this adapter does no unit conversion.
         */
        public GsonTypeAdapter setDefaultDressing_update_timestamp(long defaultDressing_update_timestamp) {
            this.defaultDressing_update_timestamp = defaultDressing_update_timestamp;
            return this;
        }

        public GsonTypeAdapter setDefaultStar_room_white_list(boolean defaultStar_room_white_list) {
            this.defaultStar_room_white_list = defaultStar_room_white_list;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_guide_config(RoomGuideConfig defaultRoom_guide_config) {
            this.defaultRoom_guide_config = defaultRoom_guide_config;
            return this;
        }

        public GsonTypeAdapter setDefaultIn_room_police_white_list(boolean defaultIn_room_police_white_list) {
            this.defaultIn_room_police_white_list = defaultIn_room_police_white_list;
            return this;
        }

        public GsonTypeAdapter setDefaultStreet_refresh_time_interval(long defaultStreet_refresh_time_interval) {
            this.defaultStreet_refresh_time_interval = defaultStreet_refresh_time_interval;
            return this;
        }

        public GsonTypeAdapter setDefaultAuthentication_open_config(AuthenticationConfig defaultAuthentication_open_config) {
            this.defaultAuthentication_open_config = defaultAuthentication_open_config;
            return this;
        }

        public GsonTypeAdapter setDefaultActivity_page_has_signed(boolean defaultActivity_page_has_signed) {
            this.defaultActivity_page_has_signed = defaultActivity_page_has_signed;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, AppStartConfig object) throws IOException {
            // A null config is written as JSON null rather than as an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Every key is written even when its value is null, and booleans and longs are boxed
            // before reaching their delegates. The key order mirrors the constructor order, but
            // read does not depend on it.
            jsonWriter.beginObject();
            jsonWriter.name("decoration_update_datetime");
            // The datetime text in the output is whatever the ZonedDateTime adapter from the
            // supplied Gson produces.
            decoration_update_datetimeAdapter.write(jsonWriter, object.decoration_update_datetime());
            jsonWriter.name("powerinfo");
            powerinfoAdapter.write(jsonWriter, object.powerinfo());
            jsonWriter.name("authentication_open");
            // Always written, since the primitive boolean cannot be null.
            authentication_openAdapter.write(jsonWriter, object.authentication_open());
            jsonWriter.name("teenager_mode_open");
            teenager_mode_openAdapter.write(jsonWriter, object.teenager_mode_open());
            jsonWriter.name("gift_score_white_list");
            gift_score_white_listAdapter.write(jsonWriter, object.gift_score_white_list());
            jsonWriter.name("id_card");
            // A null id_card is still handed to the String delegate, with its key already written.
            id_cardAdapter.write(jsonWriter, object.id_card());
            jsonWriter.name("homepage_new");
            homepage_newAdapter.write(jsonWriter, object.homepage_new());
            jsonWriter.name("dressing_has_new");
            dressing_has_newAdapter.write(jsonWriter, object.dressing_has_new());
            jsonWriter.name("dressing_update_timestamp");
            // The long timestamp is boxed and written by the Long delegate, so its JSON form
            // follows that adapter.
            dressing_update_timestampAdapter.write(jsonWriter, object.dressing_update_timestamp());
            jsonWriter.name("star_room_white_list");
            star_room_white_listAdapter.write(jsonWriter, object.star_room_white_list());
            jsonWriter.name("room_guide_config");
            // Nested objects are written by their own resolved adapters, so the nested JSON shape
            // follows those adapters.
            room_guide_configAdapter.write(jsonWriter, object.room_guide_config());
            jsonWriter.name("in_room_police_white_list");
            in_room_police_white_listAdapter.write(jsonWriter, object.in_room_police_white_list());
            jsonWriter.name("street_refresh_time_interval");
            street_refresh_time_intervalAdapter.write(jsonWriter, object.street_refresh_time_interval());
            jsonWriter.name("authentication_open_config");
            // authentication_open_config may be null and is passed as is.
            authentication_open_configAdapter.write(jsonWriter, object.authentication_open_config());
            jsonWriter.name("activity_page_has_signed");
            activity_page_has_signedAdapter.write(jsonWriter, object.activity_page_has_signed());
            // Closing the object completes one JSON value; write does not flush the writer.
            jsonWriter.endObject();
        }

        @Override
        public AppStartConfig read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null returns null instead of a config filled with defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Fails if the next token is not an object start, for example a bare array or string.
            jsonReader.beginObject();
            // Each local starts from the adapter's current default, so a key that never appears
            // keeps that value in the result.
            ZonedDateTime decoration_update_datetime = this.defaultDecoration_update_datetime;
            AppStartPowerInfo powerinfo = this.defaultPowerinfo;
            boolean authentication_open = this.defaultAuthentication_open;
            boolean teenager_mode_open = this.defaultTeenager_mode_open;
            boolean gift_score_white_list = this.defaultGift_score_white_list;
            String id_card = this.defaultId_card;
            boolean homepage_new = this.defaultHomepage_new;
            boolean dressing_has_new = this.defaultDressing_has_new;
            long dressing_update_timestamp = this.defaultDressing_update_timestamp;
            boolean star_room_white_list = this.defaultStar_room_white_list;
            RoomGuideConfig room_guide_config = this.defaultRoom_guide_config;
            boolean in_room_police_white_list = this.defaultIn_room_police_white_list;
            long street_refresh_time_interval = this.defaultStreet_refresh_time_interval;
            AuthenticationConfig authentication_open_config = this.defaultAuthentication_open_config;
            boolean activity_page_has_signed = this.defaultActivity_page_has_signed;
            // Every member is consumed in this loop, either by a delegate or by skipValue, which
            // endObject below relies on.
            while (jsonReader.hasNext()) {
                // Reads the member name first; the value is still pending, so the peek below looks
                // at the value, not the name.
                String _name = jsonReader.nextName();
                // Explicit nulls are consumed and ignored, keeping the default. This also stops a
                // null Boolean or Long from being unboxed into a primitive local.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Key matching is exact and case-sensitive. Example:
                // {"homepage_new":true,"dressing_update_timestamp":1500,"room_guide_config":null,"extra":{"a":1}}
                // yields homepage_new true and dressing_update_timestamp 1500, keeps the
                // room_guide_config default, skips extra whole, and takes every other field from
                // its default.
                switch (_name) {
                    case "decoration_update_datetime": {
                        decoration_update_datetime = decoration_update_datetimeAdapter.read(jsonReader);
                        break;
                    }
                    case "powerinfo": {
                        powerinfo = powerinfoAdapter.read(jsonReader);
                        break;
                    }
                    case "authentication_open": {
                        // Each boolean case overwrites its default only when the key is present
                        // with a non-null value.
                        authentication_open = authentication_openAdapter.read(jsonReader);
                        break;
                    }
                    case "teenager_mode_open": {
                        teenager_mode_open = teenager_mode_openAdapter.read(jsonReader);
                        break;
                    }
                    case "gift_score_white_list": {
                        gift_score_white_list = gift_score_white_listAdapter.read(jsonReader);
                        break;
                    }
                    // id_card is read by the String delegate; how a JSON value of another type is
                    // handled is left to that delegate.
                    case "id_card": {
                        id_card = id_cardAdapter.read(jsonReader);
                        break;
                    }
                    case "homepage_new": {
                        homepage_new = homepage_newAdapter.read(jsonReader);
                        break;
                    }
                    case "dressing_has_new": {
                        dressing_has_new = dressing_has_newAdapter.read(jsonReader);
                        break;
                    }
                    case "dressing_update_timestamp": {
                        // Unboxes the Long from its delegate; a repeated key overwrites the
                        // earlier value, so the last one wins.
                        dressing_update_timestamp = dressing_update_timestampAdapter.read(jsonReader);
                        break;
                    }
                    case "star_room_white_list": {
                        star_room_white_list = star_room_white_listAdapter.read(jsonReader);
                        break;
                    }
                    case "room_guide_config": {
                        // Nested configs are built by their own adapters. Any exception from a
                        // nested adapter propagates, and no AppStartConfig is returned.
                        room_guide_config = room_guide_configAdapter.read(jsonReader);
                        break;
                    }
                    case "in_room_police_white_list": {
                        in_room_police_white_list = in_room_police_white_listAdapter.read(jsonReader);
                        break;
                    }
                    case "street_refresh_time_interval": {
                        // Defaults to 0 when missing; this adapter does no range or sign check on
                        // the value.
                        street_refresh_time_interval = street_refresh_time_intervalAdapter.read(jsonReader);
                        break;
                    }
                    case "authentication_open_config": {
                        authentication_open_config = authentication_open_configAdapter.read(jsonReader);
                        break;
                    }
                    case "activity_page_has_signed": {
                        activity_page_has_signed = activity_page_has_signedAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are consumed whole, including nested objects and arrays, so
                        // added fields in the input do not break parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace, so the reader is positioned after this object for the
            // caller.
            jsonReader.endObject();
            // Arguments follow the constructor's order. Adding a field means updating the
            // delegate, default, setter, write, switch case and this call together.
            return new AutoValue_AppStartConfig(decoration_update_datetime, powerinfo, authentication_open, teenager_mode_open, gift_score_white_list, id_card, homepage_new, dressing_has_new, dressing_update_timestamp, star_room_white_list, room_guide_config, in_room_police_white_list, street_refresh_time_interval, authentication_open_config, activity_page_has_signed);
        }
    }
}
