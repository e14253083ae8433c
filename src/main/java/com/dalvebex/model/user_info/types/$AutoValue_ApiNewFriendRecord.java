/*
 * Holds an immutable record of three long ids, an int status, an optional Person and an optional
 * channel string, with value equality, hashing and a text form over all six. Nothing is checked on
 * construction, so both reference fields may be null.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

/**
 * Immutable properties of ApiNewFriendRecord, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_ApiNewFriendRecord extends ApiNewFriendRecord {
    private final long id;
    private final long uid;
    private final long friend_uid;
    private final int status;
    private final NewFriendRecord.Person user;
    private final String channel;

    $AutoValue_ApiNewFriendRecord(
            long id,
            long uid,
            long friend_uid,
            int status,
            @Nullable NewFriendRecord.Person user,
            @Nullable String channel) {
        this.id = id;
        this.uid = uid;
        this.friend_uid = friend_uid;
        this.status = status;
        this.user = user;
        this.channel = channel;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public long friend_uid() {
        return friend_uid;
    }

    @Override
    public int status() {
        return status;
    }

    @Nullable
    @Override
    public NewFriendRecord.Person user() {
        return user;
    }

    @Nullable
    @Override
    public String channel() {
        return channel;
    }

    @Override
    public String toString() {
        return "ApiNewFriendRecord{"
                + "id=" + id + ", "
                + "uid=" + uid + ", "
                + "friend_uid=" + friend_uid + ", "
                + "status=" + status + ", "
                + "user=" + user + ", "
                + "channel=" + channel
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ApiNewFriendRecord and reads the other side's values through its accessors.
        // Primitives compare with ==. user and channel are equal when both are null, or when
        // equals on this side returns true.
        if (o instanceof ApiNewFriendRecord) {
            ApiNewFriendRecord that = (ApiNewFriendRecord) o;
            return (this.id == that.id())
                    && (this.uid == that.uid())
                    && (this.friend_uid == that.friend_uid())
                    && (this.status == that.status())
                    && ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
                    && ((this.channel == null) ? (that.channel() == null) : this.channel.equals(that.channel()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then
        // XORs in that field's hash, so a field's position affects the result. Longs fold their
        // high and low halves together, status enters raw, and a null reference adds 0.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= (int) ((uid >>> 32) ^ uid);
        h *= 1000003;
        h ^= (int) ((friend_uid >>> 32) ^ friend_uid);
        h *= 1000003;
        h ^= status;
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (channel == null) ? 0 : channel.hashCode();
        return h;
    }
}
