/*
 * Reads and writes OnlineData as a JSON object of twelve keys. Each value goes through a Gson
 * adapter that the constructor fetches once. The class itself only passes its twelve fields up to
 * its parent, while GsonTypeAdapter holds the per-field adapters and a set of mutable defaults.
 * read() seeds locals from those defaults, overwrites each one from a present non-null key, and
 * builds an AutoValue_OnlineData. write() emits every key in a fixed order. Defaults must be set
 * before reading, and they stay on the adapter for every later call.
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

final class AutoValue_OnlineData extends $AutoValue_OnlineData {

    AutoValue_OnlineData(
            Long uid,
            String username,
            String avatar_url,
            @Nullable Boolean is_vip,
            @Nullable AchievementInfo achievements,
            @Nullable String which_door,
            @Nullable List<String> username_effect,
            @Nullable String recommend_username,
            int vip_level,
            boolean username_cool,
            boolean username_gold,
            @Nullable EnterEffectData enter_effect) {
        super(uid, username, avatar_url, is_vip, achievements, which_door, username_effect, recommend_username, vip_level, username_cool, username_gold, enter_effect);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<OnlineData> {
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<Boolean> is_vipAdapter;
        private final TypeAdapter<AchievementInfo> achievementsAdapter;
        private final TypeAdapter<String> which_doorAdapter;
        private final TypeAdapter<List<String>> username_effectAdapter;
        private final TypeAdapter<String> recommend_usernameAdapter;
        /**
         * vip_level, username_cool and username_gold go through boxed Integer and Boolean
         * adapters. read() unboxes the results into primitives, and those can never be null there
         * because null values are skipped before any adapter runs.
         */
        private final TypeAdapter<Integer> vip_levelAdapter;
        private final TypeAdapter<Boolean> username_coolAdapter;
        private final TypeAdapter<Boolean> username_goldAdapter;
        private final TypeAdapter<EnterEffectData> enter_effectAdapter;
        private Long defaultUid = null;
        private String defaultUsername = null;
        private String defaultAvatar_url = null;
        private Boolean defaultIs_vip = null;
        private AchievementInfo defaultAchievements = null;
        private String defaultWhich_door = null;
        private List<String> defaultUsername_effect = null;
        private String defaultRecommend_username = null;
        /**
         * Primitive fields default to 0 and false rather than null. An OnlineData read from {}
         * therefore has vip_level 0 and both name flags false, while every object field is null.
         */
        private int defaultVip_level = 0;
        private boolean defaultUsername_cool = false;
        private boolean defaultUsername_gold = false;
        private EnterEffectData defaultEnter_effect = null;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            this.is_vipAdapter = gson.getAdapter(Boolean.class);
            this.achievementsAdapter = gson.getAdapter(AchievementInfo.class);
            this.which_doorAdapter = gson.getAdapter(String.class);
            // The anonymous TypeToken subclass keeps the generic argument, so Gson returns an
            // adapter for a list of strings instead of a raw List.
            this.username_effectAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            this.recommend_usernameAdapter = gson.getAdapter(String.class);
            this.vip_levelAdapter = gson.getAdapter(Integer.class);
            this.username_coolAdapter = gson.getAdapter(Boolean.class);
            this.username_goldAdapter = gson.getAdapter(Boolean.class);
            this.enter_effectAdapter = gson.getAdapter(EnterEffectData.class);
        }

        /**
         * Each setter replaces one default and returns this so calls can be chained. The value is
         * used by every later read().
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

        public GsonTypeAdapter setDefaultWhich_door(String defaultWhich_door) {
            this.defaultWhich_door = defaultWhich_door;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_effect(List<String> defaultUsername_effect) {
            this.defaultUsername_effect = defaultUsername_effect;
            return this;
        }

        public GsonTypeAdapter setDefaultRecommend_username(String defaultRecommend_username) {
            this.defaultRecommend_username = defaultRecommend_username;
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

        public GsonTypeAdapter setDefaultEnter_effect(EnterEffectData defaultEnter_effect) {
            this.defaultEnter_effect = defaultEnter_effect;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, OnlineData object) throws IOException {
            // A null OnlineData is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are written in the constructor's parameter order. Nullable fields are passed to
            // their adapters even when null, so whether such a pair appears in the output depends
            // on the JsonWriter's serializeNulls setting.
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
            jsonWriter.name("which_door");
            which_doorAdapter.write(jsonWriter, object.which_door());
            jsonWriter.name("username_effect");
            username_effectAdapter.write(jsonWriter, object.username_effect());
            jsonWriter.name("recommend_username");
            recommend_usernameAdapter.write(jsonWriter, object.recommend_username());
            jsonWriter.name("vip_level");
            // The int from vip_level() is boxed to Integer for the adapter, and the two boolean
            // flags below are boxed the same way.
            vip_levelAdapter.write(jsonWriter, object.vip_level());
            jsonWriter.name("username_cool");
            username_coolAdapter.write(jsonWriter, object.username_cool());
            jsonWriter.name("username_gold");
            username_goldAdapter.write(jsonWriter, object.username_gold());
            jsonWriter.name("enter_effect");
            enter_effectAdapter.write(jsonWriter, object.enter_effect());
            jsonWriter.endObject();
        }

        @Override
        public OnlineData read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws if the value is an array or a primitive instead of an object.
            jsonReader.beginObject();
            Long uid = this.defaultUid;
            String username = this.defaultUsername;
            String avatar_url = this.defaultAvatar_url;
            Boolean is_vip = this.defaultIs_vip;
            AchievementInfo achievements = this.defaultAchievements;
            String which_door = this.defaultWhich_door;
            List<String> username_effect = this.defaultUsername_effect;
            String recommend_username = this.defaultRecommend_username;
            int vip_level = this.defaultVip_level;
            boolean username_cool = this.defaultUsername_cool;
            boolean username_gold = this.defaultUsername_gold;
            EnterEffectData enter_effect = this.defaultEnter_effect;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed so the reader moves past it, and the field keeps its
                // default. For example, {"vip_level":null,"is_vip":null} leaves vip_level at 0 and
                // is_vip at null when no setters were called.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a key repeats, the later value wins, because each case simply overwrites the
                // local.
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
                    case "which_door":
                        which_door = which_doorAdapter.read(jsonReader);
                        break;
                    case "username_effect":
                        username_effect = username_effectAdapter.read(jsonReader);
                        break;
                    case "recommend_username":
                        recommend_username = recommend_usernameAdapter.read(jsonReader);
                        break;
                    case "vip_level":
                        // The Integer from the adapter is unboxed into the int local. A value Gson
                        // cannot read as an integer makes the adapter throw and aborts the whole
                        // read.
                        vip_level = vip_levelAdapter.read(jsonReader);
                        break;
                    case "username_cool":
                        username_cool = username_coolAdapter.read(jsonReader);
                        break;
                    case "username_gold":
                        username_gold = username_goldAdapter.read(jsonReader);
                        break;
                    case "enter_effect":
                        enter_effect = enter_effectAdapter.read(jsonReader);
                        break;
                    default:
                        // Skips the whole value of an unknown key, so new keys in the JSON do not
                        // stop parsing.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Values are passed by position, so the order must match the constructor's parameter
            // list. username_cool and username_gold are both boolean, so swapping them would still
            // compile.
            return new AutoValue_OnlineData(uid, username, avatar_url, is_vip, achievements, which_door, username_effect, recommend_username, vip_level, username_cool, username_gold, enter_effect);
        }
    }
}
