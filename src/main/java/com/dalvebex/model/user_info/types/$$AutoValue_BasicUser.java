/*
 * An immutable user record whose constructor copies each argument once into a final field, and
 * whose overridden accessors return those fields unchanged. Only id and username are rejected when
 * null. Every other reference field may be null, and each primitive field always holds a value.
 * toString renders all fields in declaration order, so it is a full dump of whatever the
 * constructor received.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

/**
 * Abstract and package-private, so it is only built through a subclass in this package. It
 * supplies a stored final field for each accessor it overrides from BasicUser.
 */
abstract class $$AutoValue_BasicUser extends BasicUser {

    /**
     * A primitive long, so unlike the String id below it can never be null. The constructor takes
     * it without any check, so zero or negative values are stored as given.
     */
    private final long uid;
    private final String id;
    private final String username;
    /**
     * Stored as a raw int with no range check, so any number the caller passes comes back out of
     * gender() unchanged.
     */
    private final int gender;
    private final String country;
    private final String province;
    private final String city;
    private final String avatar_url;
    private final String signature;
    private final ZonedDateTime birthday;
    private final DbLocation latest_location;
    private final String voice_url;
    private final String achievement_level;
    /**
     * Boxed, so unlike the primitive flags further down this can hold null as well as true or
     * false. A caller that unboxes it into a boolean gets a NullPointerException when it is null.
     */
    private final Boolean is_follower;
    /**
     * Also boxed and nullable. By contrast, vip_level below is a primitive int that always carries
     * a number, even when is_vip is null.
     */
    private final Integer level;
    private final String pendant_decoration_url;
    private final String background_decoration_url;
    private final String pendant_static_decoration_url;
    private final String pendant_decoration_small_url;
    private final Boolean is_vip;
    private final String vip_icon_url;
    private final int vip_level;
    /**
     * The list reference is kept exactly as passed in, so any later change by whoever else holds
     * that list shows through feature_images().
     */
    private final List<String> feature_images;
    /**
     * Held the same way as feature_images: the reference passed in is stored as is and may be
     * null.
     */
    private final List<AchievementInfo> achievements;
    private final long room_live_id;
    private final String pretty_id;
    /**
     * The three boolean flags are primitives, so each is always true or false and none can be
     * null.
     */
    private final boolean is_ban;
    private final boolean is_cancel;
    private final boolean is_official;

    private final String meet_avatar_url;
    /**
     * A primitive long, so unlike meet_avatar_url and meet_dresssing_screen in this group it is
     * always present.
     */
    private final long meet_rank_score;
    private final String meet_dresssing_screen;

    private final String marriage;
    /**
     * A nullable list stored by reference. username_cool and username_gold after it are primitive
     * booleans that always hold a value.
     */
    private final List<String> username_effect;
    private final boolean username_cool;
    private final boolean username_gold;

    $$AutoValue_BasicUser(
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
            boolean username_gold) {
        this.uid = uid;
        // Fails fast before id or any later field is assigned, so no instance with a null id can
        // exist. The exception message "Null id" names the argument that failed.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        // Same guard for username, checked after id. If both are null, the reported error is "Null
        // id", because that check runs first.
        if (username == null) {
            throw new NullPointerException("Null username");
        }
        this.username = username;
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
        this.is_vip = is_vip;
        this.vip_icon_url = vip_icon_url;
        this.vip_level = vip_level;
        // Assigned without a copy or a null check. A null list stays null, and an empty list stays
        // empty.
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

    }

    /**
     * Each accessor from here on returns its final field directly, so repeated calls always give
     * the same value or reference.
     */
    @Override
    public long uid() {
        return uid;
    }

    @Override
    @NonNull
    public String id() {
        return id;
    }

    /**
     * Non-null for the same reason: the constructor rejects a null username.
     */
    @Override
    @NonNull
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
     * May return null whenever the constructor got null, so this is a three-way value rather than
     * a plain yes or no.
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

    /**
     * Always returns a number. A caller who wants "not VIP" cannot rely on this alone and should
     * check is_vip() as well.
     */
    @Override
    public int vip_level() {
        return vip_level;
    }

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

    /**
     * String concatenation prints null fields as "null" and lists through their own toString. For
     * example, uid 5, id "a" and a null country give text starting "BasicUser{uid=5, id=a, ..."
     * with "country=null" in its place. Every entry but the last is followed by ", ", and the text
     * closes with "}".
     */
    @Override
    public String toString() {
        return "BasicUser{"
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
                + "username_gold=" + username_gold
                + "}";
    }
}
