/*
 * Maps RecommendedUser to and from JSON: a package-private subclass hands all nine properties to
 * its parent, and the nested Gson adapter converts instances both ways. The adapter asks the Gson
 * instance for one delegate per property when it is built, so nested values such as ResultLocation
 * and ZonedDateTime follow whatever adapters that Gson instance holds. Reading starts every
 * property at a per-adapter default that the chainable setters can change, overwrites those whose
 * keys carry a non-null value, and then calls the constructor. Writing always emits all nine keys
 * in one fixed order.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.ResultLocation;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

/**
 * Adds the Gson adapter that reads and writes RecommendedUser.
 */
final class AutoValue_RecommendedUser extends $AutoValue_RecommendedUser {

    /**
     * read builds every instance through this constructor and passes its values by position, so
     * the argument order in that call must match this parameter list.
     */
    AutoValue_RecommendedUser(
            long uid,
            String username,
            String avatar_url,
            ResultLocation location,
            boolean is_vip,
            int gender,
            @Nullable String voice_url,
            @Nullable ZonedDateTime birthday,
            long room_live_id) {
        super(uid, username, avatar_url, location, is_vip, gender, voice_url, birthday, room_live_id);
    }

    /**
     * Reads and writes RecommendedUser as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RecommendedUser> {
        /**
         * Resolved once in the constructor; username, avatar_url and voice_url each get their own
         * field, though all three come from the same String lookup.
         */
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<ResultLocation> locationAdapter;
        private final TypeAdapter<Boolean> is_vipAdapter;
        private final TypeAdapter<Integer> genderAdapter;
        private final TypeAdapter<String> voice_urlAdapter;
        private final TypeAdapter<ZonedDateTime> birthdayAdapter;
        private final TypeAdapter<Long> room_live_idAdapter;
        /**
         * Start values for read; a key that is absent or explicitly null leaves its property here.
         * Only the setters change them, and the change holds for every later read made with this
         * adapter instance.
         */
        private long defaultUid = 0L;
        private String defaultUsername = null;
        private String defaultAvatar_url = null;
        private ResultLocation defaultLocation = null;
        private boolean defaultIs_vip = false;
        private int defaultGender = 0;
        private String defaultVoice_url = null;
        private ZonedDateTime defaultBirthday = null;
        private long defaultRoom_live_id = 0L;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            this.locationAdapter = gson.getAdapter(ResultLocation.class);
            this.is_vipAdapter = gson.getAdapter(Boolean.class);
            this.genderAdapter = gson.getAdapter(Integer.class);
            this.voice_urlAdapter = gson.getAdapter(String.class);
            this.birthdayAdapter = gson.getAdapter(ZonedDateTime.class);
            this.room_live_idAdapter = gson.getAdapter(Long.class);
        }

        /**
         * Returns this so defaults can be chained, e.g. new
         * GsonTypeAdapter(gson).setDefaultGender(2).setDefaultIs_vip(true).
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
            return this;
        }

        public GsonTypeAdapter setDefaultAvatar_url(String defaultAvatar_url) {
            this.defaultAvatar_url = defaultAvatar_url;
            return this;
        }

        public GsonTypeAdapter setDefaultLocation(ResultLocation defaultLocation) {
            this.defaultLocation = defaultLocation;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_vip(boolean defaultIs_vip) {
            this.defaultIs_vip = defaultIs_vip;
            return this;
        }

        public GsonTypeAdapter setDefaultGender(int defaultGender) {
            this.defaultGender = defaultGender;
            return this;
        }

        public GsonTypeAdapter setDefaultVoice_url(String defaultVoice_url) {
            this.defaultVoice_url = defaultVoice_url;
            return this;
        }

        public GsonTypeAdapter setDefaultBirthday(ZonedDateTime defaultBirthday) {
            this.defaultBirthday = defaultBirthday;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_live_id(long defaultRoom_live_id) {
            this.defaultRoom_live_id = defaultRoom_live_id;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RecommendedUser object) throws IOException {
            // A null object becomes a JSON null rather than an empty object, matching read, which
            // turns a JSON null back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Keys are written in this order even when a value is null; the delegate decides how a
            // null is written.
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.name("location");
            locationAdapter.write(jsonWriter, object.location());
            jsonWriter.name("is_vip");
            is_vipAdapter.write(jsonWriter, object.is_vip());
            jsonWriter.name("gender");
            genderAdapter.write(jsonWriter, object.gender());
            jsonWriter.name("voice_url");
            voice_urlAdapter.write(jsonWriter, object.voice_url());
            jsonWriter.name("birthday");
            birthdayAdapter.write(jsonWriter, object.birthday());
            jsonWriter.name("room_live_id");
            room_live_idAdapter.write(jsonWriter, object.room_live_id());
            jsonWriter.endObject();
        }

        @Override
        public RecommendedUser read(JsonReader jsonReader) throws IOException {
            // Consumes a top-level JSON null and returns null without touching the defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws if the next token does not start an object, e.g. a bare number or
            // array.
            jsonReader.beginObject();
            // Locals copy the defaults now, so for {"uid":5} every property except uid keeps its
            // default.
            long uid = this.defaultUid;
            String username = this.defaultUsername;
            String avatar_url = this.defaultAvatar_url;
            ResultLocation location = this.defaultLocation;
            boolean is_vip = this.defaultIs_vip;
            int gender = this.defaultGender;
            String voice_url = this.defaultVoice_url;
            ZonedDateTime birthday = this.defaultBirthday;
            long room_live_id = this.defaultRoom_live_id;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is consumed and ignored rather than stored, so {"gender":null}
                // leaves gender at defaultGender. The primitive assignments below therefore never
                // see a null token.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Each case only assigns its local, so a repeated key keeps its last value:
                // {"uid":1,"uid":2} gives uid 2.
                switch (_name) {
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "username":
                        username = usernameAdapter.read(jsonReader);
                        break;
                    case "avatar_url":
                        avatar_url = avatar_urlAdapter.read(jsonReader);
                        break;
                    case "location":
                        location = locationAdapter.read(jsonReader);
                        break;
                    case "is_vip":
                        is_vip = is_vipAdapter.read(jsonReader);
                        break;
                    case "gender":
                        gender = genderAdapter.read(jsonReader);
                        break;
                    case "voice_url":
                        voice_url = voice_urlAdapter.read(jsonReader);
                        break;
                    case "birthday":
                        birthday = birthdayAdapter.read(jsonReader);
                        break;
                    case "room_live_id":
                        room_live_id = room_live_idAdapter.read(jsonReader);
                        break;
                    // skipValue consumes the unknown key's whole value, nested objects and arrays
                    // included, so the loop resumes at the next name.
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace, leaving the reader just after this object.
            jsonReader.endObject();
            return new AutoValue_RecommendedUser(uid, username, avatar_url, location, is_vip, gender, voice_url, birthday, room_live_id);
        }
    }
}
