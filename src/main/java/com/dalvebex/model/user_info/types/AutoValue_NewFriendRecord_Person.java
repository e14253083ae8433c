/*
 * Serializes NewFriendRecord.Person, a record of twenty-three properties, to and from JSON through
 * Gson. The adapter constructor asks the given Gson for one delegate per property. Write emits
 * every property under its own key in declaration order. Read fills locals from per-property
 * defaults, overwrites them with the non-null values it finds, and passes all twenty-three by
 * position to this class's constructor. Defaults live in mutable adapter fields changed by chained
 * setters, so they shape every later read on the same adapter.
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
 * Adds the Gson adapter that reads and writes Person.
 */
final class AutoValue_NewFriendRecord_Person extends $AutoValue_NewFriendRecord_Person {

    /**
     * The argument order here, in the super call and in the construction at the end of read must
     * all line up. Most parameters are Strings, so a swapped pair still compiles but puts values
     * into the wrong properties.
     */
    AutoValue_NewFriendRecord_Person(
            long uid,
            String id,
            String username,
            int gender,
            @Nullable String country,
            @Nullable String province,
            @Nullable String city,
            @Nullable String avatar_url,
            @Nullable String signature,
            @Nullable ZonedDateTime birthday,
            @Nullable DbLocation latest_location,
            @Nullable String voice_url,
            @Nullable String achievement_level,
            @Nullable Boolean is_follower,
            @Nullable Integer level,
            @Nullable String pendant_decoration_url,
            @Nullable String background_decoration_url,
            @Nullable String pendant_static_decoration_url,
            @Nullable String pendant_decoration_small_url,
            @Nullable Boolean is_vip,
            @Nullable String vip_icon_url,
            int vip_level,
            @Nullable String phone) {
        super(uid, id, username, gender, country, province, city, avatar_url, signature, birthday, latest_location, voice_url, achievement_level, is_follower, level, pendant_decoration_url, background_decoration_url, pendant_static_decoration_url, pendant_decoration_small_url, is_vip, vip_icon_url, vip_level, phone);
    }

    /**
     * Reads and writes Person as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<NewFriendRecord.Person> {
        /**
         * uid is read through a Long delegate and unboxed into a primitive, while id goes through
         * the String delegate; they are separate keys with separate defaults.
         */
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> usernameAdapter;
        /**
         * gender and vip_level are primitive ints while level is a nullable Integer, so of the
         * three only level can still be null after a read.
         */
        private final TypeAdapter<Integer> genderAdapter;
        private final TypeAdapter<String> countryAdapter;
        private final TypeAdapter<String> provinceAdapter;
        private final TypeAdapter<String> cityAdapter;
        /**
         * The URL properties are plain Strings, read and written like any other text; nothing here
         * checks their content.
         */
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<String> signatureAdapter;
        /**
         * The birthday delegate is whatever Gson resolves for ZonedDateTime, so its text format is
         * fixed where that Gson was built, not in this class.
         */
        private final TypeAdapter<ZonedDateTime> birthdayAdapter;
        /**
         * latest_location is read and written as a nested value by the DbLocation adapter that
         * Gson supplies.
         */
        private final TypeAdapter<DbLocation> latest_locationAdapter;
        private final TypeAdapter<String> voice_urlAdapter;
        private final TypeAdapter<String> achievement_levelAdapter;
        /**
         * is_follower and is_vip are boxed Booleans, so an absent key leaves them null rather than
         * false under the default settings.
         */
        private final TypeAdapter<Boolean> is_followerAdapter;
        private final TypeAdapter<Integer> levelAdapter;
        private final TypeAdapter<String> pendant_decoration_urlAdapter;
        private final TypeAdapter<String> background_decoration_urlAdapter;
        private final TypeAdapter<String> pendant_static_decoration_urlAdapter;
        private final TypeAdapter<String> pendant_decoration_small_urlAdapter;
        private final TypeAdapter<Boolean> is_vipAdapter;
        private final TypeAdapter<String> vip_icon_urlAdapter;
        private final TypeAdapter<Integer> vip_levelAdapter;
        private final TypeAdapter<String> phoneAdapter;
        /**
         * Defaults: 0L for uid, 0 for gender and vip_level, and null for every other property,
         * including the boxed Boolean and Integer ones.
         */
        private long defaultUid = 0L;
        private String defaultId = null;
        private String defaultUsername = null;
        private int defaultGender = 0;
        private String defaultCountry = null;
        private String defaultProvince = null;
        private String defaultCity = null;
        private String defaultAvatar_url = null;
        private String defaultSignature = null;
        private ZonedDateTime defaultBirthday = null;
        private DbLocation defaultLatest_location = null;
        private String defaultVoice_url = null;
        private String defaultAchievement_level = null;
        private Boolean defaultIs_follower = null;
        private Integer defaultLevel = null;
        private String defaultPendant_decoration_url = null;
        private String defaultBackground_decoration_url = null;
        private String defaultPendant_static_decoration_url = null;
        private String defaultPendant_decoration_small_url = null;
        private Boolean defaultIs_vip = null;
        private String defaultVip_icon_url = null;
        private int defaultVip_level = 0;
        private String defaultPhone = null;

        /**
         * Delegates are resolved once here and reused by every write and read, so this adapter
         * follows the configuration of the Gson it was built with.
         */
        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.idAdapter = gson.getAdapter(String.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.genderAdapter = gson.getAdapter(Integer.class);
            this.countryAdapter = gson.getAdapter(String.class);
            this.provinceAdapter = gson.getAdapter(String.class);
            this.cityAdapter = gson.getAdapter(String.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            this.signatureAdapter = gson.getAdapter(String.class);
            this.birthdayAdapter = gson.getAdapter(ZonedDateTime.class);
            this.latest_locationAdapter = gson.getAdapter(DbLocation.class);
            this.voice_urlAdapter = gson.getAdapter(String.class);
            this.achievement_levelAdapter = gson.getAdapter(String.class);
            this.is_followerAdapter = gson.getAdapter(Boolean.class);
            this.levelAdapter = gson.getAdapter(Integer.class);
            this.pendant_decoration_urlAdapter = gson.getAdapter(String.class);
            this.background_decoration_urlAdapter = gson.getAdapter(String.class);
            this.pendant_static_decoration_urlAdapter = gson.getAdapter(String.class);
            this.pendant_decoration_small_urlAdapter = gson.getAdapter(String.class);
            this.is_vipAdapter = gson.getAdapter(Boolean.class);
            this.vip_icon_urlAdapter = gson.getAdapter(String.class);
            this.vip_levelAdapter = gson.getAdapter(Integer.class);
            this.phoneAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter returns this, so defaults can be chained right after construction, as in new
         * GsonTypeAdapter(gson).setDefaultGender(1).setDefaultVip_level(2).
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
            return this;
        }

        public GsonTypeAdapter setDefaultGender(int defaultGender) {
            this.defaultGender = defaultGender;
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

        public GsonTypeAdapter setDefaultAvatar_url(String defaultAvatar_url) {
            this.defaultAvatar_url = defaultAvatar_url;
            return this;
        }

        public GsonTypeAdapter setDefaultSignature(String defaultSignature) {
            this.defaultSignature = defaultSignature;
            return this;
        }

        public GsonTypeAdapter setDefaultBirthday(ZonedDateTime defaultBirthday) {
            this.defaultBirthday = defaultBirthday;
            return this;
        }

        public GsonTypeAdapter setDefaultLatest_location(DbLocation defaultLatest_location) {
            this.defaultLatest_location = defaultLatest_location;
            return this;
        }

        public GsonTypeAdapter setDefaultVoice_url(String defaultVoice_url) {
            this.defaultVoice_url = defaultVoice_url;
            return this;
        }

        public GsonTypeAdapter setDefaultAchievement_level(String defaultAchievement_level) {
            this.defaultAchievement_level = defaultAchievement_level;
            return this;
        }

        /**
         * Passing null restores the initial behaviour, in which a missing or null is_follower
         * stays null.
         */
        public GsonTypeAdapter setDefaultIs_follower(Boolean defaultIs_follower) {
            this.defaultIs_follower = defaultIs_follower;
            return this;
        }

        /**
         * Integer, not int: a null default lets level stay null when its key is missing or null,
         * while a non-null default fills it in.
         */
        public GsonTypeAdapter setDefaultLevel(Integer defaultLevel) {
            this.defaultLevel = defaultLevel;
            return this;
        }

        public GsonTypeAdapter setDefaultPendant_decoration_url(String defaultPendant_decoration_url) {
            this.defaultPendant_decoration_url = defaultPendant_decoration_url;
            return this;
        }

        public GsonTypeAdapter setDefaultBackground_decoration_url(String defaultBackground_decoration_url) {
            this.defaultBackground_decoration_url = defaultBackground_decoration_url;
            return this;
        }

        public GsonTypeAdapter setDefaultPendant_static_decoration_url(String defaultPendant_static_decoration_url) {
            this.defaultPendant_static_decoration_url = defaultPendant_static_decoration_url;
            return this;
        }

        public GsonTypeAdapter setDefaultPendant_decoration_small_url(String defaultPendant_decoration_small_url) {
            this.defaultPendant_decoration_small_url = defaultPendant_decoration_small_url;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_vip(Boolean defaultIs_vip) {
            this.defaultIs_vip = defaultIs_vip;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_icon_url(String defaultVip_icon_url) {
            this.defaultVip_icon_url = defaultVip_icon_url;
            return this;
        }

        /**
         * Primitive default, so vip_level is never null after a read: {} gives 0 unless a
         * different value is set here.
         */
        public GsonTypeAdapter setDefaultVip_level(int defaultVip_level) {
            this.defaultVip_level = defaultVip_level;
            return this;
        }

        public GsonTypeAdapter setDefaultPhone(String defaultPhone) {
            this.defaultPhone = defaultPhone;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, NewFriendRecord.Person object) throws IOException {
            // A null Person is written as a JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All twenty-three keys are handed to the writer each time in declaration order,
            // null-valued ones included; for the nullable properties the delegates and the
            // writer's settings decide how a null appears.
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("gender");
            genderAdapter.write(jsonWriter, object.gender());
            jsonWriter.name("country");
            countryAdapter.write(jsonWriter, object.country());
            jsonWriter.name("province");
            provinceAdapter.write(jsonWriter, object.province());
            jsonWriter.name("city");
            cityAdapter.write(jsonWriter, object.city());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.name("signature");
            signatureAdapter.write(jsonWriter, object.signature());
            jsonWriter.name("birthday");
            birthdayAdapter.write(jsonWriter, object.birthday());
            jsonWriter.name("latest_location");
            latest_locationAdapter.write(jsonWriter, object.latest_location());
            jsonWriter.name("voice_url");
            voice_urlAdapter.write(jsonWriter, object.voice_url());
            jsonWriter.name("achievement_level");
            achievement_levelAdapter.write(jsonWriter, object.achievement_level());
            jsonWriter.name("is_follower");
            is_followerAdapter.write(jsonWriter, object.is_follower());
            jsonWriter.name("level");
            levelAdapter.write(jsonWriter, object.level());
            jsonWriter.name("pendant_decoration_url");
            pendant_decoration_urlAdapter.write(jsonWriter, object.pendant_decoration_url());
            jsonWriter.name("background_decoration_url");
            background_decoration_urlAdapter.write(jsonWriter, object.background_decoration_url());
            jsonWriter.name("pendant_static_decoration_url");
            pendant_static_decoration_urlAdapter.write(jsonWriter, object.pendant_static_decoration_url());
            jsonWriter.name("pendant_decoration_small_url");
            pendant_decoration_small_urlAdapter.write(jsonWriter, object.pendant_decoration_small_url());
            jsonWriter.name("is_vip");
            is_vipAdapter.write(jsonWriter, object.is_vip());
            jsonWriter.name("vip_icon_url");
            vip_icon_urlAdapter.write(jsonWriter, object.vip_icon_url());
            jsonWriter.name("vip_level");
            vip_levelAdapter.write(jsonWriter, object.vip_level());
            jsonWriter.name("phone");
            phoneAdapter.write(jsonWriter, object.phone());
            jsonWriter.endObject();
        }

        @Override
        public NewFriendRecord.Person read(JsonReader jsonReader) throws IOException {
            // This check matters when the adapter meets a JSON null directly, for example as an
            // element of an array. An enclosing NewFriendRecord read skips a null user before it
            // reaches here.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the defaults so a key absent from the JSON still gets a value:
            // with default settings {"uid":7} reads uid 7, gender 0, vip_level 0 and every other
            // property null.
            long uid = this.defaultUid;
            String id = this.defaultId;
            String username = this.defaultUsername;
            int gender = this.defaultGender;
            String country = this.defaultCountry;
            String province = this.defaultProvince;
            String city = this.defaultCity;
            String avatar_url = this.defaultAvatar_url;
            String signature = this.defaultSignature;
            ZonedDateTime birthday = this.defaultBirthday;
            DbLocation latest_location = this.defaultLatest_location;
            String voice_url = this.defaultVoice_url;
            String achievement_level = this.defaultAchievement_level;
            Boolean is_follower = this.defaultIs_follower;
            Integer level = this.defaultLevel;
            String pendant_decoration_url = this.defaultPendant_decoration_url;
            String background_decoration_url = this.defaultBackground_decoration_url;
            String pendant_static_decoration_url = this.defaultPendant_static_decoration_url;
            String pendant_decoration_small_url = this.defaultPendant_decoration_small_url;
            Boolean is_vip = this.defaultIs_vip;
            String vip_icon_url = this.defaultVip_icon_url;
            int vip_level = this.defaultVip_level;
            String phone = this.defaultPhone;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null keeps the default, so {"level":null} after setDefaultLevel(1)
                // reads level 1, not null. It also keeps null away from the unboxing of uid,
                // gender and vip_level.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Names are matched exactly, and a repeated key is read again so its last non-null
                // value wins.
                switch (_name) {
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "username":
                        username = usernameAdapter.read(jsonReader);
                        break;
                    case "gender":
                        // The Integer result is unboxed into the primitive gender; a value the
                        // Integer delegate cannot parse, such as "abc", makes read throw and no
                        // Person is returned.
                        gender = genderAdapter.read(jsonReader);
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
                    case "avatar_url":
                        avatar_url = avatar_urlAdapter.read(jsonReader);
                        break;
                    case "signature":
                        signature = signatureAdapter.read(jsonReader);
                        break;
                    case "birthday":
                        birthday = birthdayAdapter.read(jsonReader);
                        break;
                    case "latest_location":
                        latest_location = latest_locationAdapter.read(jsonReader);
                        break;
                    case "voice_url":
                        voice_url = voice_urlAdapter.read(jsonReader);
                        break;
                    case "achievement_level":
                        achievement_level = achievement_levelAdapter.read(jsonReader);
                        break;
                    case "is_follower":
                        is_follower = is_followerAdapter.read(jsonReader);
                        break;
                    case "level":
                        level = levelAdapter.read(jsonReader);
                        break;
                    case "pendant_decoration_url":
                        pendant_decoration_url = pendant_decoration_urlAdapter.read(jsonReader);
                        break;
                    case "background_decoration_url":
                        background_decoration_url = background_decoration_urlAdapter.read(jsonReader);
                        break;
                    case "pendant_static_decoration_url":
                        pendant_static_decoration_url = pendant_static_decoration_urlAdapter.read(jsonReader);
                        break;
                    case "pendant_decoration_small_url":
                        pendant_decoration_small_url = pendant_decoration_small_urlAdapter.read(jsonReader);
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
                    case "phone":
                        phone = phoneAdapter.read(jsonReader);
                        break;
                    // An unknown key has its whole value skipped, nested objects and arrays
                    // included, which leaves the reader on the next name.
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace, leaving the reader just past this object for the
            // enclosing adapter or caller.
            jsonReader.endObject();
            // Arguments go in constructor order; when a property is added, keep this list in step
            // with the parameter list above.
            return new AutoValue_NewFriendRecord_Person(uid, id, username, gender, country, province, city, avatar_url, signature, birthday, latest_location, voice_url, achievement_level, is_follower, level, pendant_decoration_url, background_decoration_url, pendant_static_decoration_url, pendant_decoration_small_url, is_vip, vip_icon_url, vip_level, phone);
        }
    }
}
