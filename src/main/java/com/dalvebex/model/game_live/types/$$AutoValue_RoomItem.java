/*
 * Holds the eight RoomItem values in final fields and gives the type value semantics: accessors
 * return the fields, and equals, hashCode and toString cover every field. The class is abstract
 * and package-private, so instances come only from its subclasses, which add JSON and Parcel
 * support. user, title and cover_url may be null, while the numeric fields are primitives.
 */
package com.dalvebex.model.game_live.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

abstract class $$AutoValue_RoomItem extends RoomItem {
    private final long id;
    private final long uid;
    private final BasicUser user;
    private final String title;
    private final String cover_url;
    private final int mode;
    private final int status;
    private final int online_count;

    /**
     * Stores the arguments as given with no checks, so the three nullable fields accept null and
     * any number, negatives included, passes through.
     */
    $$AutoValue_RoomItem(
            long id,
            long uid,
            @Nullable BasicUser user,
            @Nullable String title,
            @Nullable String cover_url,
            int mode,
            int status,
            int online_count) {
        this.id = id;
        this.uid = uid;
        this.user = user;
        this.title = title;
        this.cover_url = cover_url;
        this.mode = mode;
        this.status = status;
        this.online_count = online_count;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Nullable
    @Override
    public BasicUser user() {
        return user;
    }

    @Nullable
    @Override
    public String title() {
        return title;
    }

    @Nullable
    @Override
    public String cover_url() {
        return cover_url;
    }

    @Override
    public int mode() {
        return mode;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public int online_count() {
        return online_count;
    }

    @Override
    public String toString() {
        return "RoomItem{"
                + "id=" + id + ", "
                + "uid=" + uid + ", "
                + "user=" + user + ", "
                + "title=" + title + ", "
                + "cover_url=" + cover_url + ", "
                + "mode=" + mode + ", "
                + "status=" + status + ", "
                + "online_count=" + online_count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any RoomItem through its accessors, not just this class, so another
        // RoomItem implementation holding the same values counts as equal.
        if (o instanceof RoomItem) {
            RoomItem that = (RoomItem) o;
            // A nullable field matches when both sides are null or equals holds; primitives
            // compare with ==.
            return (this.id == that.id())
                && (this.uid == that.uid())
                && ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
                && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                && ((this.cover_url == null) ? (that.cover_url() == null) : this.cover_url.equals(that.cover_url()))
                && (this.mode == that.mode())
                && (this.status == that.status())
                && (this.online_count == that.online_count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in each field by multiplying by the prime 1000003 and XOR-ing in that field's
        // hash, so field order matters and a null object field adds 0.
        int h = 1;
        h *= 1000003;
        // Folds a long into an int by XOR-ing its high and low 32 bits, as Long.hashCode does: for
        // id 5 this gives 5, and for id 2^32 it gives 1.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        h ^= (this.user == null) ? 0 : this.user.hashCode();
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (this.cover_url == null) ? 0 : this.cover_url.hashCode();
        h *= 1000003;
        h ^= this.mode;
        h *= 1000003;
        h ^= this.status;
        h *= 1000003;
        h ^= this.online_count;
        return h;
    }
}
