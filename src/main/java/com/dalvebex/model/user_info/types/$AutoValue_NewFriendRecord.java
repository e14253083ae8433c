/*
 * Stores a NewFriendRecord's id, uid, friend_uid, status, a Person user and a channel, and prints
 * them all in toString. Because equality lives in NewFriendRecord, these fields decide how records
 * compare only as far as that class uses them.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

/**
 * Immutable properties of NewFriendRecord and their toString; equals and hashCode are
 * NewFriendRecord's own.
 */
abstract class $AutoValue_NewFriendRecord extends NewFriendRecord {
    private final long id;
    private final long uid;
    private final long friend_uid;
    private final int status;
    private final NewFriendRecord.Person user;
    private final String channel;

    $AutoValue_NewFriendRecord(
            long id,
            long uid,
            long friend_uid,
            int status,
            @Nullable NewFriendRecord.Person user,
            @Nullable String channel) {
        // Nothing is checked: user and channel may be null, and the ids and status are kept as
        // given with no range check.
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
        // user is printed through Person's own toString, and a null user or channel prints as
        // "null".
        return "NewFriendRecord{"
                + "id=" + id + ", "
                + "uid=" + uid + ", "
                + "friend_uid=" + friend_uid + ", "
                + "status=" + status + ", "
                + "user=" + user + ", "
                + "channel=" + channel
                + "}";
    }
}
