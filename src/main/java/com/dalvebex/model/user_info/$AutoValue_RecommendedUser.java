/*
 * Holds a recommended user's nine values, fixed at construction, and prints them all in toString.
 * The constructor requires username, avatar_url and location, while voice_url and birthday may be
 * null. uid, is_vip, gender and room_live_id are primitives and take any value.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.ResultLocation;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable properties of RecommendedUser and their toString; equals and hashCode are
 * RecommendedUser's own.
 * The constructor rejects a null username, avatar_url, location.
 */
abstract class $AutoValue_RecommendedUser extends RecommendedUser {
    private final long uid;
    private final String username;
    private final String avatar_url;
    private final ResultLocation location;
    private final boolean is_vip;
    private final int gender;
    private final String voice_url;
    private final ZonedDateTime birthday;
    private final long room_live_id;

    /**
     * Checks run in parameter order, so with both username and location null the exception names
     * username. uid is assigned before any check, but a throw leaves no instance.
     */
    $AutoValue_RecommendedUser(
            long uid,
            String username,
            String avatar_url,
            ResultLocation location,
            boolean is_vip,
            int gender,
            @Nullable String voice_url,
            @Nullable ZonedDateTime birthday,
            long room_live_id) {
        this.uid = uid;
        if (username == null) {
            throw new NullPointerException("Null username");
        }
        this.username = username;
        if (avatar_url == null) {
            throw new NullPointerException("Null avatar_url");
        }
        this.avatar_url = avatar_url;
        if (location == null) {
            throw new NullPointerException("Null location");
        }
        this.location = location;
        this.is_vip = is_vip;
        this.gender = gender;
        // voice_url and birthday are stored without checks, so their getters may return null.
        this.voice_url = voice_url;
        this.birthday = birthday;
        this.room_live_id = room_live_id;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public String username() {
        return username;
    }

    @Override
    public String avatar_url() {
        return avatar_url;
    }

    @Override
    public ResultLocation location() {
        return location;
    }

    @Override
    public boolean is_vip() {
        return is_vip;
    }

    @Override
    public int gender() {
        return gender;
    }

    @Nullable
    @Override
    public String voice_url() {
        return voice_url;
    }

    @Nullable
    @Override
    public ZonedDateTime birthday() {
        return birthday;
    }

    @Override
    public long room_live_id() {
        return room_live_id;
    }

    /**
     * Every field appears, nulls as the word null, with location and birthday printed through
     * their own toString; location is never null here.
     */
    @Override
    public String toString() {
        return "RecommendedUser{"
                + "uid=" + uid + ", "
                + "username=" + username + ", "
                + "avatar_url=" + avatar_url + ", "
                + "location=" + location + ", "
                + "is_vip=" + is_vip + ", "
                + "gender=" + gender + ", "
                + "voice_url=" + voice_url + ", "
                + "birthday=" + birthday + ", "
                + "room_live_id=" + room_live_id
                + "}";
    }
}
