/*
 * Holds the concrete value class for a comment author and a Gson TypeAdapter that converts it to
 * and from a JSON object with twelve keys named like the accessors. Writing sends every property,
 * in a fixed order, through its own delegate adapter. Reading starts each property from a
 * configurable default, overwrites it for each recognised key with a non-null value, skips any
 * other key, and then builds the instance through the package-private constructor. The defaults
 * are mutable state on the adapter instance, so setter calls must come before the reads they
 * should affect.
 */
package com.dalvebex.model.feed;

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

/**
 * Its constructor forwards every property unchanged, and in the same parameter order, to the
 * superclass. Within this file, the nested adapter's read is the only caller.
 */
final class AutoValue_CommentUser extends $AutoValue_CommentUser {

    /**
     * The constructor is package-private, and read calls it by position. Reordering these
     * parameters without updating that call would silently swap values of the same type, such as
     * the String URLs or the three booleans.
     */
    AutoValue_CommentUser(
            long uid,
            String username,
            boolean is_vip,
            int gender,
            String avatar_url,
            String pendant_decoration_url,
            @Nullable String pendant_decoration_small_url,
            @Nullable List<AchievementInfo> achievements,
            @Nullable List<String> username_effect,
            boolean username_gold,
            boolean username_cool,
            int vip_level) {
        super(uid, username, is_vip, gender, avatar_url, pendant_decoration_url, pendant_decoration_small_url, achievements, username_effect, username_gold, username_cool, vip_level);
    }

    /**
     * Maps each property to a JSON key of the same name through a dedicated delegate adapter. One
     * instance can be reused for any number of reads and writes, but all of them share its
     * defaults.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<CommentUser> {
        /**
         * Delegates are looked up once, in the constructor. Every later read and write therefore
         * uses the adapters the Gson instance held for these types at that moment.
         */
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<Boolean> is_vipAdapter;
        private final TypeAdapter<Integer> genderAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<String> pendant_decoration_urlAdapter;
        private final TypeAdapter<String> pendant_decoration_small_urlAdapter;
        private final TypeAdapter<List<AchievementInfo>> achievementsAdapter;
        private final TypeAdapter<List<String>> username_effectAdapter;
        private final TypeAdapter<Boolean> username_goldAdapter;
        private final TypeAdapter<Boolean> username_coolAdapter;
        private final TypeAdapter<Integer> vip_levelAdapter;
        /**
         * Defaults fill any property whose key is missing or null in the JSON. They start at
         * Java's zero values, so without setter calls an absent uid reads as 0 and an absent
         * username as null.
         */
        private long defaultUid = 0L;
        private String defaultUsername = null;
        private boolean defaultIs_vip = false;
        private int defaultGender = 0;
        private String defaultAvatar_url = null;
        private String defaultPendant_decoration_url = null;
        private String defaultPendant_decoration_small_url = null;
        private List<AchievementInfo> defaultAchievements = null;
        private List<String> defaultUsername_effect = null;
        private boolean defaultUsername_gold = false;
        private boolean defaultUsername_cool = false;
        private int defaultVip_level = 0;

        /**
         * Resolves all twelve delegates eagerly from the given Gson. The two list types go through
         * anonymous TypeToken subclasses because a Class literal cannot carry the element type,
         * and the element type decides how each list item is parsed.
         */
        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.is_vipAdapter = gson.getAdapter(Boolean.class);
            this.genderAdapter = gson.getAdapter(Integer.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            this.pendant_decoration_urlAdapter = gson.getAdapter(String.class);
            this.pendant_decoration_small_urlAdapter = gson.getAdapter(String.class);
            this.achievementsAdapter = gson.getAdapter(new TypeToken<List<AchievementInfo>>() {});
            this.username_effectAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            this.username_goldAdapter = gson.getAdapter(Boolean.class);
            this.username_coolAdapter = gson.getAdapter(Boolean.class);
            this.vip_levelAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter replaces the default for one property and returns this so calls can be
         * chained, e.g. new GsonTypeAdapter(gson).setDefaultUid(-1L).setDefaultVip_level(1). Read
         * copies the defaults at its start, so a change affects only reads that begin afterwards.
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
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

        public GsonTypeAdapter setDefaultAvatar_url(String defaultAvatar_url) {
            this.defaultAvatar_url = defaultAvatar_url;
            return this;
        }

        public GsonTypeAdapter setDefaultPendant_decoration_url(String defaultPendant_decoration_url) {
            this.defaultPendant_decoration_url = defaultPendant_decoration_url;
            return this;
        }

        public GsonTypeAdapter setDefaultPendant_decoration_small_url(String defaultPendant_decoration_small_url) {
            this.defaultPendant_decoration_small_url = defaultPendant_decoration_small_url;
            return this;
        }

        public GsonTypeAdapter setDefaultAchievements(List<AchievementInfo> defaultAchievements) {
            this.defaultAchievements = defaultAchievements;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_effect(List<String> defaultUsername_effect) {
            this.defaultUsername_effect = defaultUsername_effect;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_gold(boolean defaultUsername_gold) {
            this.defaultUsername_gold = defaultUsername_gold;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_cool(boolean defaultUsername_cool) {
            this.defaultUsername_cool = defaultUsername_cool;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_level(int defaultVip_level) {
            this.defaultVip_level = defaultVip_level;
            return this;
        }

        /**
         * A null object is written as a JSON null, not an empty object. Otherwise all twelve keys
         * are written in a fixed order, with primitive accessor results boxed for the delegates.
         * Null properties are passed to the delegates as null, and the writer's null-serialisation
         * setting decides whether such a key appears in the output.
         */
        @Override
        public void write(JsonWriter jsonWriter, CommentUser object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("is_vip");
            is_vipAdapter.write(jsonWriter, object.is_vip());
            jsonWriter.name("gender");
            genderAdapter.write(jsonWriter, object.gender());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.name("pendant_decoration_url");
            pendant_decoration_urlAdapter.write(jsonWriter, object.pendant_decoration_url());
            jsonWriter.name("pendant_decoration_small_url");
            pendant_decoration_small_urlAdapter.write(jsonWriter, object.pendant_decoration_small_url());
            jsonWriter.name("achievements");
            achievementsAdapter.write(jsonWriter, object.achievements());
            jsonWriter.name("username_effect");
            username_effectAdapter.write(jsonWriter, object.username_effect());
            jsonWriter.name("username_gold");
            username_goldAdapter.write(jsonWriter, object.username_gold());
            jsonWriter.name("username_cool");
            username_coolAdapter.write(jsonWriter, object.username_cool());
            jsonWriter.name("vip_level");
            vip_levelAdapter.write(jsonWriter, object.vip_level());
            jsonWriter.endObject();
        }

        /**
         * Returns null for a JSON null, and otherwise expects a JSON object, failing with the
         * reader's exception on any other token. Keys may come in any order and may repeat; when a
         * key repeats, its last non-null value wins.
         */
        @Override
        public CommentUser read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Locals start from the defaults, so a property the JSON omits keeps its default.
            // Example with no setters: {"uid":42,"username":null,"extra":[1]} gives uid 42,
            // username null from the default, the "extra" array skipped, and every other property
            // at 0, false or null.
            jsonReader.beginObject();
            long uid = this.defaultUid;
            String username = this.defaultUsername;
            boolean is_vip = this.defaultIs_vip;
            int gender = this.defaultGender;
            String avatar_url = this.defaultAvatar_url;
            String pendant_decoration_url = this.defaultPendant_decoration_url;
            String pendant_decoration_small_url = this.defaultPendant_decoration_small_url;
            List<AchievementInfo> achievements = this.defaultAchievements;
            List<String> username_effect = this.defaultUsername_effect;
            boolean username_gold = this.defaultUsername_gold;
            boolean username_cool = this.defaultUsername_cool;
            int vip_level = this.defaultVip_level;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed here and never reaches a delegate. This keeps the
                // default in place and also keeps a null from being unboxed into the long, int and
                // boolean locals.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "uid": {
                        uid = uidAdapter.read(jsonReader);
                        break;
                    }
                    case "username": {
                        username = usernameAdapter.read(jsonReader);
                        break;
                    }
                    case "is_vip": {
                        is_vip = is_vipAdapter.read(jsonReader);
                        break;
                    }
                    case "gender": {
                        gender = genderAdapter.read(jsonReader);
                        break;
                    }
                    case "avatar_url": {
                        avatar_url = avatar_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "pendant_decoration_url": {
                        pendant_decoration_url = pendant_decoration_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "pendant_decoration_small_url": {
                        pendant_decoration_small_url = pendant_decoration_small_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "achievements": {
                        achievements = achievementsAdapter.read(jsonReader);
                        break;
                    }
                    case "username_effect": {
                        username_effect = username_effectAdapter.read(jsonReader);
                        break;
                    }
                    case "username_gold": {
                        username_gold = username_goldAdapter.read(jsonReader);
                        break;
                    }
                    case "username_cool": {
                        username_cool = username_coolAdapter.read(jsonReader);
                        break;
                    }
                    case "vip_level": {
                        vip_level = vip_levelAdapter.read(jsonReader);
                        break;
                    }
                    // An unknown key is skipped together with its whole value, including nested
                    // objects and arrays, so extra keys in the input do not break parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace so the reader is positioned just after this object, which
            // matters when the object is a list element or a nested property.
            jsonReader.endObject();
            // Arguments are positional and must follow the constructor's declared order.
            return new AutoValue_CommentUser(uid, username, is_vip, gender, avatar_url, pendant_decoration_url, pendant_decoration_small_url, achievements, username_effect, username_gold, username_cool, vip_level);
        }
    }
}
