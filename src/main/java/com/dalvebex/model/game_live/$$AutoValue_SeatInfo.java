/*
 * Immutable holder behind SeatInfo: a required seat_id, two int values (status and voice_status),
 * an optional boxed uid and an optional BasicUser. equals, hashCode and toString work over all
 * five in declaration order.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

abstract class $$AutoValue_SeatInfo extends SeatInfo {
    private final String seat_id;
    private final int status;
    /**
     * Boxed Long, unlike RoomInfo's primitive uid, so an absent uid is null rather than 0. uid and
     * user are stored independently, so either may be set without the other.
     */
    private final Long uid;
    private final BasicUser user;
    private final int voice_status;

    $$AutoValue_SeatInfo(
            String seat_id,
            int status,
            @Nullable Long uid,
            @Nullable BasicUser user,
            int voice_status) {
        // seat_id is the one required value. A null throws NullPointerException here, which lets
        // equals and hashCode call seat_id's methods without a null check.
        if (seat_id == null) {
            throw new NullPointerException("Null seat_id");
        }
        this.seat_id = seat_id;
        this.status = status;
        this.uid = uid;
        this.user = user;
        this.voice_status = voice_status;
    }

    @Override
    public String seat_id() {
        return seat_id;
    }

    @Override
    public int status() {
        return status;
    }

    @Nullable
    @Override
    public Long uid() {
        return uid;
    }

    @Nullable
    @Override
    public BasicUser user() {
        return user;
    }

    @Override
    public int voice_status() {
        return voice_status;
    }

    @Override
    public String toString() {
        return "SeatInfo{"
                + "seat_id=" + seat_id + ", "
                + "status=" + status + ", "
                + "uid=" + uid + ", "
                + "user=" + user + ", "
                + "voice_status=" + voice_status
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SeatInfo) {
            SeatInfo that = (SeatInfo) o;
            // uid is compared with Long.equals, by value, so two distinct Long objects holding 5
            // match, where == would compare references.
            return (this.seat_id.equals(that.seat_id()))
                && (this.status == that.status())
                && ((this.uid == null) ? (that.uid() == null) : this.uid.equals(that.uid()))
                && ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
                && (this.voice_status == that.voice_status());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.seat_id.hashCode();
        h *= 1000003;
        h ^= this.status;
        h *= 1000003;
        // Long.hashCode folds the 64 bits into an int; a null uid contributes 0.
        h ^= (this.uid == null) ? 0 : this.uid.hashCode();
        h *= 1000003;
        h ^= (this.user == null) ? 0 : this.user.hashCode();
        h *= 1000003;
        h ^= this.voice_status;
        return h;
    }
}
