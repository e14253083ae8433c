/*
 * Converts a user profile summary to and from a JSON object through Gson. The nested TypeAdapter's
 * constructor gets one delegate adapter per property from the Gson instance. write emits every
 * property under its own key in a fixed order. read fills local variables from whatever keys
 * arrive and then passes them to the constructor. Each property has a default held by the adapter,
 * changed only through its chained setter; read starts from these defaults, so a setter affects
 * reads made after it on that adapter instance. An absent key and a JSON null value both leave a
 * property at its default.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

/**
 * Adds the Gson adapter that reads and writes Follower.
 */
final class AutoValue_Follower extends $AutoValue_Follower {

    /**
     * Package-private; read passes the parsed values to it in the order the superclass constructor
     * takes them.
     */
    AutoValue_Follower(
            long id,
            long uid,
            @Nullable String username,
            @Nullable String avatar_url,
            int gender,
            @Nullable String signature,
            @Nullable ZonedDateTime birthday,
            @Nullable String country,
            @Nullable String province,
            @Nullable String city,
            @Nullable String voice_url,
            boolean is_vip,
            @Nullable String vip_icon_url,
            int vip_level,
            @Nullable String channel,
            @Nullable String pendant_decoration_url) {
        // The argument order must match the superclass constructor's parameter order. Many
        // neighbouring arguments share a type (String, or long for id and uid), so a swap would
        // still compile but would put values into the wrong properties.
        super(id, uid, username, avatar_url, gender, signature, birthday, country, province, city, voice_url, is_vip, vip_icon_url, vip_level, channel, pendant_decoration_url);
    }

    /**
     * Reads and writes Follower as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Follower> {
        /**
         * Each delegate comes from the Gson instance given to the constructor, so number and date
         * handling follows whatever that instance is configured with.
         */
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<Integer> genderAdapter;
        private final TypeAdapter<String> signatureAdapter;
        /**
         * This is whatever adapter the Gson instance holds for ZonedDateTime, so the JSON form of
         * birthday is decided by that Gson configuration and not by this class.
         */
        private final TypeAdapter<ZonedDateTime> birthdayAdapter;
        private final TypeAdapter<String> countryAdapter;
        private final TypeAdapter<String> provinceAdapter;
        private final TypeAdapter<String> cityAdapter;
        private final TypeAdapter<String> voice_urlAdapter;
        private final TypeAdapter<Boolean> is_vipAdapter;
        private final TypeAdapter<String> vip_icon_urlAdapter;
        private final TypeAdapter<Integer> vip_levelAdapter;
        private final TypeAdapter<String> channelAdapter;
        private final TypeAdapter<String> pendant_decoration_urlAdapter;
        /**
         * The defaults are Java's zero values: 0 for numbers, false for the flag and null for
         * every reference type. Reading {} therefore gives an instance with every property at
         * these values.
         */
        private long defaultId = 0L;
        private long defaultUid = 0L;
        private String defaultUsername = null;
        private String defaultAvatar_url = null;
        private int defaultGender = 0;
        private String defaultSignature = null;
        private ZonedDateTime defaultBirthday = null;
        private String defaultCountry = null;
        private String defaultProvince = null;
        private String defaultCity = null;
        private String defaultVoice_url = null;
        private boolean defaultIs_vip = false;
        private String defaultVip_icon_url = null;
        private int defaultVip_level = 0;
        private String defaultChannel = null;
        private String defaultPendant_decoration_url = null;

        /**
         * Calls getAdapter once per property at construction, so every read and write reuses the
         * delegates found here instead of looking them up on each call.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.uidAdapter = gson.getAdapter(Long.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            this.genderAdapter = gson.getAdapter(Integer.class);
            this.signatureAdapter = gson.getAdapter(String.class);
            this.birthdayAdapter = gson.getAdapter(ZonedDateTime.class);
            this.countryAdapter = gson.getAdapter(String.class);
            this.provinceAdapter = gson.getAdapter(String.class);
            this.cityAdapter = gson.getAdapter(String.class);
            this.voice_urlAdapter = gson.getAdapter(String.class);
            this.is_vipAdapter = gson.getAdapter(Boolean.class);
            this.vip_icon_urlAdapter = gson.getAdapter(String.class);
            this.vip_levelAdapter = gson.getAdapter(Integer.class);
            this.channelAdapter = gson.getAdapter(String.class);
            this.pendant_decoration_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter returns this for chaining and changes state used by every later read on this
         * adapter, so defaults should be set once, before the adapter's first use.
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        /**
         * A non-null default replaces both a missing username and a JSON null one, because read
         * treats the two cases the same.
         */
        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
            return this;
        }

        public GsonTypeAdapter setDefaultAvatar_url(String defaultAvatar_url) {
            this.defaultAvatar_url = defaultAvatar_url;
            return this;
        }

        public GsonTypeAdapter setDefaultGender(int defaultGender) {
            this.defaultGender = defaultGender;
            return this;
        }

        public GsonTypeAdapter setDefaultSignature(String defaultSignature) {
            this.defaultSignature = defaultSignature;
            return this;
        }

        /**
         * Example: after setDefaultBirthday(d), reading {"birthday":null} yields d, not null.
         */
        public GsonTypeAdapter setDefaultBirthday(ZonedDateTime defaultBirthday) {
            this.defaultBirthday = defaultBirthday;
            return this;
        }

        public GsonTypeAdapter setDefaultCountry(String defaultCountry) {
            this.defaultCountry = defaultCountry;
            return this;
        }

        public GsonTypeAdapter setDefaultProvince(String defaultProvince) {
            this.defaultProvince = defaultProvince;
            return this;
        }

        public GsonTypeAdapter setDefaultCity(String defaultCity) {
            this.defaultCity = defaultCity;
            return this;
        }

        public GsonTypeAdapter setDefaultVoice_url(String defaultVoice_url) {
            this.defaultVoice_url = defaultVoice_url;
            return this;
        }

        /**
         * read applies this when is_vip is absent or null; write always emits the actual value, so
         * the default never reaches output.
         */
        public GsonTypeAdapter setDefaultIs_vip(boolean defaultIs_vip) {
            this.defaultIs_vip = defaultIs_vip;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_icon_url(String defaultVip_icon_url) {
            this.defaultVip_icon_url = defaultVip_icon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_level(int defaultVip_level) {
            this.defaultVip_level = defaultVip_level;
            return this;
        }

        public GsonTypeAdapter setDefaultChannel(String defaultChannel) {
            this.defaultChannel = defaultChannel;
            return this;
        }

        public GsonTypeAdapter setDefaultPendant_decoration_url(String defaultPendant_decoration_url) {
            this.defaultPendant_decoration_url = defaultPendant_decoration_url;
            return this;
        }

        /**
         * The keys written here are exactly the ones read matches, so renaming a key on one side
         * alone breaks round-tripping.
         */
        @Override
        public void write(JsonWriter jsonWriter, Follower object) throws IOException {
            // A null Follower becomes a JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("username");
            // A null username is handed to the delegate, which writes a JSON null. Gson's
            // JsonWriter keeps or drops that name/value pair according to its serializeNulls
            // setting, and read yields the default in either case.
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.name("gender");
            genderAdapter.write(jsonWriter, object.gender());
            jsonWriter.name("signature");
            signatureAdapter.write(jsonWriter, object.signature());
            jsonWriter.name("birthday");
            birthdayAdapter.write(jsonWriter, object.birthday());
            jsonWriter.name("country");
            countryAdapter.write(jsonWriter, object.country());
            jsonWriter.name("province");
            provinceAdapter.write(jsonWriter, object.province());
            jsonWriter.name("city");
            cityAdapter.write(jsonWriter, object.city());
            jsonWriter.name("voice_url");
            voice_urlAdapter.write(jsonWriter, object.voice_url());
            jsonWriter.name("is_vip");
            is_vipAdapter.write(jsonWriter, object.is_vip());
            jsonWriter.name("vip_icon_url");
            vip_icon_urlAdapter.write(jsonWriter, object.vip_icon_url());
            jsonWriter.name("vip_level");
            vip_levelAdapter.write(jsonWriter, object.vip_level());
            jsonWriter.name("channel");
            channelAdapter.write(jsonWriter, object.channel());
            jsonWriter.name("pendant_decoration_url");
            pendant_decoration_urlAdapter.write(jsonWriter, object.pendant_decoration_url());
            jsonWriter.endObject();
        }

        /**
         * Returns null for a top-level JSON null. For any token other than an object, beginObject
         * throws.
         */
        @Override
        public Follower read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The locals start from the adapter's defaults, so a key that never appears keeps its
            // default.
            long id = this.defaultId;
            long uid = this.defaultUid;
            String username = this.defaultUsername;
            String avatar_url = this.defaultAvatar_url;
            int gender = this.defaultGender;
            String signature = this.defaultSignature;
            ZonedDateTime birthday = this.defaultBirthday;
            String country = this.defaultCountry;
            String province = this.defaultProvince;
            String city = this.defaultCity;
            String voice_url = this.defaultVoice_url;
            boolean is_vip = this.defaultIs_vip;
            String vip_icon_url = this.defaultVip_icon_url;
            int vip_level = this.defaultVip_level;
            String channel = this.defaultChannel;
            String pendant_decoration_url = this.defaultPendant_decoration_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // The null check runs before any delegate is called. This keeps a JSON null from
                // being unboxed into a primitive such as id, gender or is_vip, and leaves nullable
                // properties at their default rather than null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        // Unboxes the Long. A duplicate key overwrites the earlier value, so the
                        // last occurrence wins.
                        id = idAdapter.read(jsonReader);
                        break;
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "username":
                        username = usernameAdapter.read(jsonReader);
                        break;
                    case "avatar_url":
                        avatar_url = avatar_urlAdapter.read(jsonReader);
                        break;
                    case "gender":
                        gender = genderAdapter.read(jsonReader);
                        break;
                    case "signature":
                        signature = signatureAdapter.read(jsonReader);
                        break;
                    case "birthday":
                        // Nothing here catches an exception from the ZonedDateTime delegate, so a
                        // value it rejects aborts the whole read.
                        birthday = birthdayAdapter.read(jsonReader);
                        break;
                    case "country":
                        country = countryAdapter.read(jsonReader);
                        break;
                    case "province":
                        province = provinceAdapter.read(jsonReader);
                        break;
                    case "city":
                        city = cityAdapter.read(jsonReader);
                        break;
                    case "voice_url":
                        voice_url = voice_urlAdapter.read(jsonReader);
                        break;
                    case "is_vip":
                        is_vip = is_vipAdapter.read(jsonReader);
                        break;
                    case "vip_icon_url":
                        vip_icon_url = vip_icon_urlAdapter.read(jsonReader);
                        break;
                    case "vip_level":
                        vip_level = vip_levelAdapter.read(jsonReader);
                        break;
                    case "channel":
                        channel = channelAdapter.read(jsonReader);
                        break;
                    case "pendant_decoration_url":
                        pendant_decoration_url = pendant_decoration_urlAdapter.read(jsonReader);
                        break;
                    default:
                        // The value of an unknown key is skipped whole, including any nested
                        // object or array, so extra keys of any shape do not break parsing.
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace and leaves the reader after this object, e.g. on the next
            // element when reading a list of followers.
            jsonReader.endObject();
            return new AutoValue_Follower(id, uid, username, avatar_url, gender, signature, birthday, country, province, city, voice_url, is_vip, vip_icon_url, vip_level, channel, pendant_decoration_url);
        }
    }
}
