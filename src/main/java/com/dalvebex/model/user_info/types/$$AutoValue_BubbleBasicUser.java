/*
 * Holds every property of a BubbleBasicUser in final fields and implements its accessors,
 * toString, equals and hashCode from them. The class is abstract, so instances come from a
 * subclass that passes all 42 values to the package-private constructor. Values flow one way: in
 * through the constructor and out through the accessors, and the three Object methods read the
 * same fields in declaration order. Only id and username must be non-null. The other reference
 * fields accept null, which equals treats as a distinct value.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.common.BubbleResult;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable properties of BubbleBasicUser, with equals, hashCode and toString over all of them.
 * The constructor rejects a null id, username.
 */
abstract class $$AutoValue_BubbleBasicUser extends BubbleBasicUser {
    /**
     * Plain long with no null state. equals compares it with ==, and hashCode folds its two 32-bit
     * halves together.
     */
    private final long uid;
    /**
     * id and username are the only reference fields guaranteed to be non-null once the constructor
     * returns.
     */
    private final String id;
    private final String username;
    private final int gender;
    private final String country;
    private final String province;
    private final String city;
    private final String avatar_url;
    private final String signature;
    /**
     * Compared with ZonedDateTime.equals, which checks local date-time, offset and zone. The same
     * instant expressed in two different zones therefore makes two users unequal.
     */
    private final ZonedDateTime birthday;
    private final DbLocation latest_location;
    private final String voice_url;
    private final String achievement_level;
    /**
     * Boxed, so null, false and true are three distinct values, and a null is_follower never
     * equals a false one.
     */
    private final Boolean is_follower;
    /**
     * A boxed Integer: null and 0 are unequal in equals, yet both add 0 to the hash.
     */
    private final Integer level;
    private final String pendant_decoration_url;
    private final String background_decoration_url;
    private final String pendant_static_decoration_url;
    private final String pendant_decoration_small_url;
    /**
     * A primitive flag, so it cannot be null. hashCode mixes in 1231 for true and 1237 for false.
     */
    private final boolean is_friend;
    private final boolean has_followed;
    /**
     * Boxed like is_follower, so null is kept apart from false in equals.
     */
    private final Boolean is_vip;
    private final String vip_icon_url;
    private final int vip_level;
    /**
     * Holds the list reference the constructor receives, not a copy. Later changes to that list
     * change this object's equals, hashCode and toString results, and the same holds for every
     * other List field.
     */
    private final List<String> feature_images;
    private final List<AchievementInfo> achievements;
    /**
     * A long, hashed with the same high/low fold as uid.
     */
    private final long room_live_id;
    private final String pretty_id;
    private final boolean is_ban;
    private final boolean is_cancel;
    private final boolean is_official;
    private final String meet_avatar_url;
    private final long meet_rank_score;
    private final String meet_dresssing_screen;
    private final String marriage;
    private final List<String> username_effect;
    private final boolean username_cool;
    private final boolean username_gold;
    private final List<String> tags;
    /**
     * equals and hashCode delegate to the location's own equals and hashCode.
     */
    private final BubbleLocation location;
    private final List<String> often_play_games;
    /**
     * The last field, and so the last value compared in equals and the last mixed into hashCode.
     */
    private final BubbleResult bubble;

    $$AutoValue_BubbleBasicUser(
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
            boolean is_friend,
            boolean has_followed,
            @Nullable Boolean is_vip,
            @Nullable String vip_icon_url,
            int vip_level,
            @Nullable List<String> feature_images,
            @Nullable List<AchievementInfo> achievements,
            long room_live_id,
            @Nullable String pretty_id,
            boolean is_ban,
            boolean is_cancel,
            boolean is_official,
            @Nullable String meet_avatar_url,
            long meet_rank_score,
            @Nullable String meet_dresssing_screen,
            @Nullable String marriage,
            @Nullable List<String> username_effect,
            boolean username_cool,
            boolean username_gold,
            @Nullable List<String> tags,
            @Nullable BubbleLocation location,
            @Nullable List<String> often_play_games,
            @Nullable BubbleResult bubble) {
        this.uid = uid;
        // id is checked before username, so when both are null the NullPointerException message
        // names id. uid is already assigned by then, but the exception ends construction, so no
        // caller receives the partial object.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (username == null) {
            throw new NullPointerException("Null username");
        }
        this.username = username;
        // From here on every value is stored as given, with no null or range check. gender,
        // vip_level and the scores accept any int or long.
        this.gender = gender;
        this.country = country;
        this.province = province;
        this.city = city;
        this.avatar_url = avatar_url;
        this.signature = signature;
        this.birthday = birthday;
        this.latest_location = latest_location;
        this.voice_url = voice_url;
        this.achievement_level = achievement_level;
        this.is_follower = is_follower;
        this.level = level;
        this.pendant_decoration_url = pendant_decoration_url;
        this.background_decoration_url = background_decoration_url;
        this.pendant_static_decoration_url = pendant_static_decoration_url;
        this.pendant_decoration_small_url = pendant_decoration_small_url;
        this.is_friend = is_friend;
        this.has_followed = has_followed;
        this.is_vip = is_vip;
        this.vip_icon_url = vip_icon_url;
        this.vip_level = vip_level;
        this.feature_images = feature_images;
        this.achievements = achievements;
        this.room_live_id = room_live_id;
        this.pretty_id = pretty_id;
        this.is_ban = is_ban;
        this.is_cancel = is_cancel;
        this.is_official = is_official;
        this.meet_avatar_url = meet_avatar_url;
        this.meet_rank_score = meet_rank_score;
        this.meet_dresssing_screen = meet_dresssing_screen;
        this.marriage = marriage;
        this.username_effect = username_effect;
        this.username_cool = username_cool;
        this.username_gold = username_gold;
        this.tags = tags;
        this.location = location;
        this.often_play_games = often_play_games;
        this.bubble = bubble;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String username() {
        return username;
    }

    @Override
    public int gender() {
        return gender;
    }

    @Nullable
    @Override
    public String country() {
        return country;
    }

    @Nullable
    @Override
    public String province() {
        return province;
    }

    @Nullable
    @Override
    public String city() {
        return city;
    }

    @Nullable
    @Override
    public String avatar_url() {
        return avatar_url;
    }

    @Nullable
    @Override
    public String signature() {
        return signature;
    }

    @Nullable
    @Override
    public ZonedDateTime birthday() {
        return birthday;
    }

    @Nullable
    @Override
    public DbLocation latest_location() {
        return latest_location;
    }

    @Nullable
    @Override
    public String voice_url() {
        return voice_url;
    }

    @Nullable
    @Override
    public String achievement_level() {
        return achievement_level;
    }

    /**
     * Returns null when no follower state was given. Callers must handle that case before
     * unboxing, since unboxing a null Boolean throws.
     */
    @Nullable
    @Override
    public Boolean is_follower() {
        return is_follower;
    }

    @Nullable
    @Override
    public Integer level() {
        return level;
    }

    @Nullable
    @Override
    public String pendant_decoration_url() {
        return pendant_decoration_url;
    }

    @Nullable
    @Override
    public String background_decoration_url() {
        return background_decoration_url;
    }

    @Nullable
    @Override
    public String pendant_static_decoration_url() {
        return pendant_static_decoration_url;
    }

    @Nullable
    @Override
    public String pendant_decoration_small_url() {
        return pendant_decoration_small_url;
    }

    @Override
    public boolean is_friend() {
        return is_friend;
    }

    @Override
    public boolean has_followed() {
        return has_followed;
    }

    @Nullable
    @Override
    public Boolean is_vip() {
        return is_vip;
    }

    @Nullable
    @Override
    public String vip_icon_url() {
        return vip_icon_url;
    }

    @Override
    public int vip_level() {
        return vip_level;
    }

    /**
     * Hands out the stored list itself, so a caller that modifies it changes this value in place.
     */
    @Nullable
    @Override
    public List<String> feature_images() {
        return feature_images;
    }

    @Nullable
    @Override
    public List<AchievementInfo> achievements() {
        return achievements;
    }

    @Override
    public long room_live_id() {
        return room_live_id;
    }

    @Nullable
    @Override
    public String pretty_id() {
        return pretty_id;
    }

    @Override
    public boolean is_ban() {
        return is_ban;
    }

    @Override
    public boolean is_cancel() {
        return is_cancel;
    }

    @Override
    public boolean is_official() {
        return is_official;
    }

    @Nullable
    @Override
    public String meet_avatar_url() {
        return meet_avatar_url;
    }

    @Override
    public long meet_rank_score() {
        return meet_rank_score;
    }

    @Nullable
    @Override
    public String meet_dresssing_screen() {
        return meet_dresssing_screen;
    }

    @Nullable
    @Override
    public String marriage() {
        return marriage;
    }

    @Nullable
    @Override
    public List<String> username_effect() {
        return username_effect;
    }

    @Override
    public boolean username_cool() {
        return username_cool;
    }

    @Override
    public boolean username_gold() {
        return username_gold;
    }

    @Nullable
    @Override
    public List<String> tags() {
        return tags;
    }

    @Nullable
    @Override
    public BubbleLocation location() {
        return location;
    }

    @Nullable
    @Override
    public List<String> often_play_games() {
        return often_play_games;
    }

    @Nullable
    @Override
    public BubbleResult bubble() {
        return bubble;
    }

    /**
     * Lists every field as name=value in declaration order between BubbleBasicUser{ and }. Null
     * fields print as null, and lists use their own toString.
     */
    @Override
    public String toString() {
        return "BubbleBasicUser{"
                + "uid=" + uid + ", "
                + "id=" + id + ", "
                + "username=" + username + ", "
                + "gender=" + gender + ", "
                + "country=" + country + ", "
                + "province=" + province + ", "
                + "city=" + city + ", "
                + "avatar_url=" + avatar_url + ", "
                + "signature=" + signature + ", "
                + "birthday=" + birthday + ", "
                + "latest_location=" + latest_location + ", "
                + "voice_url=" + voice_url + ", "
                + "achievement_level=" + achievement_level + ", "
                + "is_follower=" + is_follower + ", "
                + "level=" + level + ", "
                + "pendant_decoration_url=" + pendant_decoration_url + ", "
                + "background_decoration_url=" + background_decoration_url + ", "
                + "pendant_static_decoration_url=" + pendant_static_decoration_url + ", "
                + "pendant_decoration_small_url=" + pendant_decoration_small_url + ", "
                + "is_friend=" + is_friend + ", "
                + "has_followed=" + has_followed + ", "
                + "is_vip=" + is_vip + ", "
                + "vip_icon_url=" + vip_icon_url + ", "
                + "vip_level=" + vip_level + ", "
                + "feature_images=" + feature_images + ", "
                + "achievements=" + achievements + ", "
                + "room_live_id=" + room_live_id + ", "
                + "pretty_id=" + pretty_id + ", "
                + "is_ban=" + is_ban + ", "
                + "is_cancel=" + is_cancel + ", "
                + "is_official=" + is_official + ", "
                + "meet_avatar_url=" + meet_avatar_url + ", "
                + "meet_rank_score=" + meet_rank_score + ", "
                + "meet_dresssing_screen=" + meet_dresssing_screen + ", "
                + "marriage=" + marriage + ", "
                + "username_effect=" + username_effect + ", "
                + "username_cool=" + username_cool + ", "
                + "username_gold=" + username_gold + ", "
                + "tags=" + tags + ", "
                + "location=" + location + ", "
                + "often_play_games=" + often_play_games + ", "
                + "bubble=" + bubble
                + "}";
    }

    /**
     * Two users are equal when every field matches: primitives by ==, id and username by equals,
     * and each nullable field either by equals or by both being null.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference skips the field comparison.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. Any BubbleBasicUser passes
        // this test, and its values are read through accessors, so a different subclass can equal
        // this one when all values match.
        if (o instanceof BubbleBasicUser) {
            BubbleBasicUser that = (BubbleBasicUser) o;
            // && short-circuits, so comparison stops at the first mismatch. uid is checked first,
            // so two users with different uid values are rejected before any string is compared.
            return (this.uid == that.uid())
                    && (this.id.equals(that.id()))
                    && (this.username.equals(that.username()))
                    && (this.gender == that.gender())
                    && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
                    && ((this.province == null) ? (that.province() == null) : this.province.equals(that.province()))
                    && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
                    && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()))
                    && ((this.signature == null) ? (that.signature() == null) : this.signature.equals(that.signature()))
                    && ((this.birthday == null) ? (that.birthday() == null) : this.birthday.equals(that.birthday()))
                    && ((this.latest_location == null) ? (that.latest_location() == null) : this.latest_location.equals(that.latest_location()))
                    && ((this.voice_url == null) ? (that.voice_url() == null) : this.voice_url.equals(that.voice_url()))
                    && ((this.achievement_level == null) ? (that.achievement_level() == null) : this.achievement_level.equals(that.achievement_level()))
                    && ((this.is_follower == null) ? (that.is_follower() == null) : this.is_follower.equals(that.is_follower()))
                    && ((this.level == null) ? (that.level() == null) : this.level.equals(that.level()))
                    && ((this.pendant_decoration_url == null) ? (that.pendant_decoration_url() == null) : this.pendant_decoration_url.equals(that.pendant_decoration_url()))
                    && ((this.background_decoration_url == null) ? (that.background_decoration_url() == null) : this.background_decoration_url.equals(that.background_decoration_url()))
                    && ((this.pendant_static_decoration_url == null) ? (that.pendant_static_decoration_url() == null) : this.pendant_static_decoration_url.equals(that.pendant_static_decoration_url()))
                    && ((this.pendant_decoration_small_url == null) ? (that.pendant_decoration_small_url() == null) : this.pendant_decoration_small_url.equals(that.pendant_decoration_small_url()))
                    && (this.is_friend == that.is_friend())
                    && (this.has_followed == that.has_followed())
                    && ((this.is_vip == null) ? (that.is_vip() == null) : this.is_vip.equals(that.is_vip()))
                    && ((this.vip_icon_url == null) ? (that.vip_icon_url() == null) : this.vip_icon_url.equals(that.vip_icon_url()))
                    && (this.vip_level == that.vip_level())
                    && ((this.feature_images == null) ? (that.feature_images() == null) : this.feature_images.equals(that.feature_images()))
                    && ((this.achievements == null) ? (that.achievements() == null) : this.achievements.equals(that.achievements()))
                    && (this.room_live_id == that.room_live_id())
                    && ((this.pretty_id == null) ? (that.pretty_id() == null) : this.pretty_id.equals(that.pretty_id()))
                    && (this.is_ban == that.is_ban())
                    && (this.is_cancel == that.is_cancel())
                    && (this.is_official == that.is_official())
                    && ((this.meet_avatar_url == null) ? (that.meet_avatar_url() == null) : this.meet_avatar_url.equals(that.meet_avatar_url()))
                    && (this.meet_rank_score == that.meet_rank_score())
                    && ((this.meet_dresssing_screen == null) ? (that.meet_dresssing_screen() == null) : this.meet_dresssing_screen.equals(that.meet_dresssing_screen()))
                    && ((this.marriage == null) ? (that.marriage() == null) : this.marriage.equals(that.marriage()))
                    && ((this.username_effect == null) ? (that.username_effect() == null) : this.username_effect.equals(that.username_effect()))
                    && (this.username_cool == that.username_cool())
                    && (this.username_gold == that.username_gold())
                    && ((this.tags == null) ? (that.tags() == null) : this.tags.equals(that.tags()))
                    && ((this.location == null) ? (that.location() == null) : this.location.equals(that.location()))
                    && ((this.often_play_games == null) ? (that.often_play_games() == null) : this.often_play_games.equals(that.often_play_games()))
                    && ((this.bubble == null) ? (that.bubble() == null) : this.bubble.equals(that.bubble()));
        }
        // Reached for null and for objects that are not a BubbleBasicUser.
        return false;
    }

    /**
     * Mixes the fields in the order equals compares them. h starts at 1, and for each field h is
     * multiplied by 1000003 and then XORed with that field's hash, with int overflow wrapping
     * silently. Equal objects therefore hash the same.
     */
    @Override
    public int hashCode() {
        // Worked start: h = 1, then h *= 1000003 gives 1000003 (0xF4243). With uid 5 the next XOR
        // makes it 0xF4246, which is 1000006, before id is mixed in.
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit uid into an int by XORing its high and low halves, the same result as
        // Long.hashCode. For uid 5 the high half is 0, giving 5. For uid 4294967297 (2^32 + 1)
        // both halves are 1, giving 0, so different uids can contribute the same bits.
        h ^= (int) ((uid >>> 32) ^ uid);
        h *= 1000003;
        // No null guard is needed here or for username, because the constructor rejects null for
        // both.
        h ^= id.hashCode();
        h *= 1000003;
        h ^= username.hashCode();
        h *= 1000003;
        // gender and vip_level are XORed in directly as their int values.
        h ^= gender;
        h *= 1000003;
        // A null field contributes 0, so null and any value whose own hash is 0 mix in the same
        // way, though equals still tells them apart.
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (province == null) ? 0 : province.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (avatar_url == null) ? 0 : avatar_url.hashCode();
        h *= 1000003;
        h ^= (signature == null) ? 0 : signature.hashCode();
        h *= 1000003;
        h ^= (birthday == null) ? 0 : birthday.hashCode();
        h *= 1000003;
        h ^= (latest_location == null) ? 0 : latest_location.hashCode();
        h *= 1000003;
        h ^= (voice_url == null) ? 0 : voice_url.hashCode();
        h *= 1000003;
        h ^= (achievement_level == null) ? 0 : achievement_level.hashCode();
        h *= 1000003;
        h ^= (is_follower == null) ? 0 : is_follower.hashCode();
        h *= 1000003;
        h ^= (level == null) ? 0 : level.hashCode();
        h *= 1000003;
        h ^= (pendant_decoration_url == null) ? 0 : pendant_decoration_url.hashCode();
        h *= 1000003;
        h ^= (background_decoration_url == null) ? 0 : background_decoration_url.hashCode();
        h *= 1000003;
        h ^= (pendant_static_decoration_url == null) ? 0 : pendant_static_decoration_url.hashCode();
        h *= 1000003;
        h ^= (pendant_decoration_small_url == null) ? 0 : pendant_decoration_small_url.hashCode();
        h *= 1000003;
        // Booleans map to 1231 for true and 1237 for false, the values Boolean.hashCode uses.
        h ^= is_friend ? 1231 : 1237;
        h *= 1000003;
        h ^= has_followed ? 1231 : 1237;
        h *= 1000003;
        h ^= (is_vip == null) ? 0 : is_vip.hashCode();
        h *= 1000003;
        h ^= (vip_icon_url == null) ? 0 : vip_icon_url.hashCode();
        h *= 1000003;
        h ^= vip_level;
        h *= 1000003;
        // A list contributes List.hashCode, which depends on each element and its position. The
        // same images in a different order therefore give a different hash.
        h ^= (feature_images == null) ? 0 : feature_images.hashCode();
        h *= 1000003;
        h ^= (achievements == null) ? 0 : achievements.hashCode();
        h *= 1000003;
        h ^= (int) ((room_live_id >>> 32) ^ room_live_id);
        h *= 1000003;
        h ^= (pretty_id == null) ? 0 : pretty_id.hashCode();
        h *= 1000003;
        h ^= is_ban ? 1231 : 1237;
        h *= 1000003;
        h ^= is_cancel ? 1231 : 1237;
        h *= 1000003;
        h ^= is_official ? 1231 : 1237;
        h *= 1000003;
        h ^= (meet_avatar_url == null) ? 0 : meet_avatar_url.hashCode();
        h *= 1000003;
        // meet_rank_score is folded the same way as uid.
        h ^= (int) ((meet_rank_score >>> 32) ^ meet_rank_score);
        h *= 1000003;
        h ^= (meet_dresssing_screen == null) ? 0 : meet_dresssing_screen.hashCode();
        h *= 1000003;
        h ^= (marriage == null) ? 0 : marriage.hashCode();
        h *= 1000003;
        h ^= (username_effect == null) ? 0 : username_effect.hashCode();
        h *= 1000003;
        h ^= username_cool ? 1231 : 1237;
        h *= 1000003;
        h ^= username_gold ? 1231 : 1237;
        h *= 1000003;
        h ^= (tags == null) ? 0 : tags.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (often_play_games == null) ? 0 : often_play_games.hashCode();
        h *= 1000003;
        h ^= (bubble == null) ? 0 : bubble.hashCode();
        // The result may be any int, including a negative one, because of overflow from the
        // repeated multiplication.
        return h;
    }
}
