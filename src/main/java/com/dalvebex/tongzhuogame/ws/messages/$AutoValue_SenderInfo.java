/*
 * Reads and writes SenderInfo as a JSON object through Gson. The constructor only passes its
 * fourteen values to its superclass. GsonTypeAdapter looks up one Gson adapter per field when
 * built. write emits each field under its own name in a fixed order. read starts every field at a
 * default, overwrites the ones present and not null in the JSON, and builds an
 * AutoValue_SenderInfo. The setDefault methods change what read uses for fields the JSON leaves
 * out or sets to null; write ignores them.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_SenderInfo extends $$AutoValue_SenderInfo {

    $AutoValue_SenderInfo(
            Long uid,
            String username,
            String avatar_url,
            @Nullable Boolean is_vip,
            @Nullable AchievementInfo achievements,
            @Nullable String pendant_static_decoration_url,
            @Nullable String meet_avatar_url,
            @Nullable Long meet_rank_score,
            @Nullable List<String> username_effect,
            int gender,
            int vip_level,
            boolean username_cool,
            boolean username_gold,
            @Nullable CpLevelInfo cp_info) {
        super(uid, username, avatar_url, is_vip, achievements, pendant_static_decoration_url, meet_avatar_url, meet_rank_score, username_effect, gender, vip_level, username_cool, username_gold, cp_info);
    }

    /**
     * Gson adapter for SenderInfo. It fetches one adapter per field from the Gson it is built
     * with, so adapters registered on that Gson also handle the nested types such as
     * AchievementInfo and CpLevelInfo.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<SenderInfo> {
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<Boolean> is_vipAdapter;
        private final TypeAdapter<AchievementInfo> achievementsAdapter;
        private final TypeAdapter<String> pendant_static_decoration_urlAdapter;
        private final TypeAdapter<String> meet_avatar_urlAdapter;
        private final TypeAdapter<Long> meet_rank_scoreAdapter;
        private final TypeAdapter<List<String>> username_effectAdapter;
        private final TypeAdapter<Integer> genderAdapter;
        private final TypeAdapter<Integer> vip_levelAdapter;
        private final TypeAdapter<Boolean> username_coolAdapter;
        private final TypeAdapter<Boolean> username_goldAdapter;
        private final TypeAdapter<CpLevelInfo> cp_infoAdapter;
        /**
         * read uses these values for keys that are missing or null in the JSON. Object fields
         * start as null.
         */
        private Long defaultUid = null;
        private String defaultUsername = null;
        private String defaultAvatar_url = null;
        private Boolean defaultIs_vip = null;
        private AchievementInfo defaultAchievements = null;
        private String defaultPendant_static_decoration_url = null;
        private String defaultMeet_avatar_url = null;
        private Long defaultMeet_rank_score = null;
        private List<String> defaultUsername_effect = null;
        /**
         * With no default set, a missing gender or vip_level reads as 0 and a missing flag as
         * false. A SenderInfo therefore cannot tell an absent value from an explicit zero or
         * false.
         */
        private int defaultGender = 0;
        private int defaultVip_level = 0;
        private boolean defaultUsername_cool = false;
        private boolean defaultUsername_gold = false;
        private CpLevelInfo defaultCp_info = null;

        /**
         * Adapters are looked up once here, so read and write do not query Gson for every value.
         * Several fields share the same String, Long, Boolean or Integer adapter.
         */
        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            this.is_vipAdapter = gson.getAdapter(Boolean.class);
            this.achievementsAdapter = gson.getAdapter(AchievementInfo.class);
            this.pendant_static_decoration_urlAdapter = gson.getAdapter(String.class);
            this.meet_avatar_urlAdapter = gson.getAdapter(String.class);
            this.meet_rank_scoreAdapter = gson.getAdapter(Long.class);
            // The anonymous TypeToken subclass keeps the List<String> element type, which a plain
            // Class cannot carry, so each entry is read as a String.
            this.username_effectAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            this.genderAdapter = gson.getAdapter(Integer.class);
            this.vip_levelAdapter = gson.getAdapter(Integer.class);
            this.username_coolAdapter = gson.getAdapter(Boolean.class);
            this.username_goldAdapter = gson.getAdapter(Boolean.class);
            this.cp_infoAdapter = gson.getAdapter(CpLevelInfo.class);
        }

        /**
         * Each setter returns the adapter so calls can chain, for example new
         * GsonTypeAdapter(gson).setDefaultGender(1).setDefaultUid(0L). A change affects every
         * later read on this adapter.
         */
        public GsonTypeAdapter setDefaultUid(Long defaultUid) {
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

        public GsonTypeAdapter setDefaultIs_vip(Boolean defaultIs_vip) {
            this.defaultIs_vip = defaultIs_vip;
            return this;
        }

        public GsonTypeAdapter setDefaultAchievements(AchievementInfo defaultAchievements) {
            this.defaultAchievements = defaultAchievements;
            return this;
        }

        public GsonTypeAdapter setDefaultPendant_static_decoration_url(String defaultPendant_static_decoration_url) {
            this.defaultPendant_static_decoration_url = defaultPendant_static_decoration_url;
            return this;
        }

        public GsonTypeAdapter setDefaultMeet_avatar_url(String defaultMeet_avatar_url) {
            this.defaultMeet_avatar_url = defaultMeet_avatar_url;
            return this;
        }

        public GsonTypeAdapter setDefaultMeet_rank_score(Long defaultMeet_rank_score) {
            this.defaultMeet_rank_score = defaultMeet_rank_score;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_effect(List<String> defaultUsername_effect) {
            this.defaultUsername_effect = defaultUsername_effect;
            return this;
        }

        public GsonTypeAdapter setDefaultGender(int defaultGender) {
            this.defaultGender = defaultGender;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_level(int defaultVip_level) {
            this.defaultVip_level = defaultVip_level;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_cool(boolean defaultUsername_cool) {
            this.defaultUsername_cool = defaultUsername_cool;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_gold(boolean defaultUsername_gold) {
            this.defaultUsername_gold = defaultUsername_gold;
            return this;
        }

        public GsonTypeAdapter setDefaultCp_info(CpLevelInfo defaultCp_info) {
            this.defaultCp_info = defaultCp_info;
            return this;
        }

        /**
         * Writes one object whose keys match SenderInfo's accessor names. A null field is still
         * handed to its adapter, and the writer's null setting decides whether that key appears.
         */
        @Override
        public void write(JsonWriter jsonWriter, SenderInfo object) throws IOException {
            // A null SenderInfo becomes a JSON null instead of an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.name("is_vip");
            is_vipAdapter.write(jsonWriter, object.is_vip());
            jsonWriter.name("achievements");
            achievementsAdapter.write(jsonWriter, object.achievements());
            jsonWriter.name("pendant_static_decoration_url");
            pendant_static_decoration_urlAdapter.write(jsonWriter, object.pendant_static_decoration_url());
            jsonWriter.name("meet_avatar_url");
            meet_avatar_urlAdapter.write(jsonWriter, object.meet_avatar_url());
            jsonWriter.name("meet_rank_score");
            meet_rank_scoreAdapter.write(jsonWriter, object.meet_rank_score());
            jsonWriter.name("username_effect");
            username_effectAdapter.write(jsonWriter, object.username_effect());
            jsonWriter.name("gender");
            // The int and boolean fields are boxed when passed to their Integer and Boolean
            // adapters.
            genderAdapter.write(jsonWriter, object.gender());
            jsonWriter.name("vip_level");
            vip_levelAdapter.write(jsonWriter, object.vip_level());
            jsonWriter.name("username_cool");
            username_coolAdapter.write(jsonWriter, object.username_cool());
            jsonWriter.name("username_gold");
            username_goldAdapter.write(jsonWriter, object.username_gold());
            jsonWriter.name("cp_info");
            cp_infoAdapter.write(jsonWriter, object.cp_info());
            jsonWriter.endObject();
        }

        /**
         * Reads one SenderInfo and accepts missing keys, null values and unknown keys. A known key
         * whose value its adapter cannot read makes it throw.
         */
        @Override
        public SenderInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null is consumed and gives null, so a null sender value does not fail the
            // read.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws if the value is a string, number or array instead of an object.
            jsonReader.beginObject();
            // Each local starts at its default, so keys absent from the JSON keep the configured
            // value.
            Long uid = this.defaultUid;
            String username = this.defaultUsername;
            String avatar_url = this.defaultAvatar_url;
            Boolean is_vip = this.defaultIs_vip;
            AchievementInfo achievements = this.defaultAchievements;
            String pendant_static_decoration_url = this.defaultPendant_static_decoration_url;
            String meet_avatar_url = this.defaultMeet_avatar_url;
            Long meet_rank_score = this.defaultMeet_rank_score;
            List<String> username_effect = this.defaultUsername_effect;
            int gender = this.defaultGender;
            int vip_level = this.defaultVip_level;
            boolean username_cool = this.defaultUsername_cool;
            boolean username_gold = this.defaultUsername_gold;
            CpLevelInfo cp_info = this.defaultCp_info;
            // Keys are handled in whatever order they arrive. If a key repeats, it is read again
            // and the last value wins.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is skipped and the default kept. For example, "gender": null leaves
                // gender at defaultGender instead of failing when a null Integer is unboxed into
                // an int.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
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
                    case "is_vip":
                        is_vip = is_vipAdapter.read(jsonReader);
                        break;
                    case "achievements":
                        achievements = achievementsAdapter.read(jsonReader);
                        break;
                    case "pendant_static_decoration_url":
                        pendant_static_decoration_url = pendant_static_decoration_urlAdapter.read(jsonReader);
                        break;
                    case "meet_avatar_url":
                        meet_avatar_url = meet_avatar_urlAdapter.read(jsonReader);
                        break;
                    case "meet_rank_score":
                        meet_rank_score = meet_rank_scoreAdapter.read(jsonReader);
                        break;
                    case "username_effect":
                        username_effect = username_effectAdapter.read(jsonReader);
                        break;
                    case "gender":
                        // The Integer result is unboxed into int; a value that cannot be read as a
                        // number makes the adapter throw.
                        gender = genderAdapter.read(jsonReader);
                        break;
                    case "vip_level":
                        vip_level = vip_levelAdapter.read(jsonReader);
                        break;
                    case "username_cool":
                        username_cool = username_coolAdapter.read(jsonReader);
                        break;
                    case "username_gold":
                        username_gold = username_goldAdapter.read(jsonReader);
                        break;
                    case "cp_info":
                        cp_info = cp_infoAdapter.read(jsonReader);
                        break;
                    // An unknown key is skipped with its whole value, nested objects included, so
                    // extra fields in the JSON do not stop the read.
                    default:
                        jsonReader.skipValue();
                }
            }
            // endObject consumes the closing brace, leaving the reader positioned just after this
            // object for the caller.
            jsonReader.endObject();
            // Builds the result from the locals. For an empty object {}, every field comes out at
            // its default.
            return new AutoValue_SenderInfo(uid, username, avatar_url, is_vip, achievements, pendant_static_decoration_url, meet_avatar_url, meet_rank_score, username_effect, gender, vip_level, username_cool, username_gold, cp_info);
        }
    }
}
