/*
 * Keeps a friend request's ids and status in final fields set once by the constructor, which
 * AutoValue_FriendRequest calls both when a request is built and when one is read back from a
 * Parcel.
 */
package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of FriendRequest, with equals, hashCode and toString over all of them.
 */
abstract class $$AutoValue_FriendRequest extends FriendRequest {
    private final long id;
    private final long uid;
    private final long friend_uid;
    private final int status;

    $$AutoValue_FriendRequest(
            long id,
            long uid,
            long friend_uid,
            int status) {
        this.id = id;
        this.uid = uid;
        this.friend_uid = friend_uid;
        this.status = status;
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

    @Override
    public String toString() {
        return "FriendRequest{"
                + "id=" + id + ", "
                + "uid=" + uid + ", "
                + "friend_uid=" + friend_uid + ", "
                + "status=" + status
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Reads the other side through its accessors, so any FriendRequest subclass with the same
        // four values counts as equal.
        if (o instanceof FriendRequest) {
            FriendRequest that = (FriendRequest) o;
            return (this.id == that.id())
                    && (this.uid == that.uid())
                    && (this.friend_uid == that.friend_uid())
                    && (this.status == that.status());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field, so the order matters:
        // swapping uid and friend_uid gives a different hash.
        int h = 1;
        h *= 1000003;
        // XORs a long's high 32 bits into its low ones before the cast, so ids that differ only
        // above bit 31 still change the hash.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= (int) ((uid >>> 32) ^ uid);
        h *= 1000003;
        h ^= (int) ((friend_uid >>> 32) ^ friend_uid);
        h *= 1000003;
        h ^= status;
        return h;
    }
}
