/*
 * Holds one relation record as four values fixed at construction (an id, an optional tag, a count
 * of remaining seconds and an optional BasicUser) and reads them back through getters and a
 * one-line text form.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

/**
 * Immutable properties of UserRelationData and their toString; equals and hashCode are
 * UserRelationData's own.
 * The constructor rejects a null id.
 */
abstract class $$AutoValue_UserRelationData extends UserRelationData {
    private final String id;
    private final String tag;
    private final long remain_seconds;
    private final BasicUser with_user;

    $$AutoValue_UserRelationData(
            String id,
            @Nullable String tag,
            long remain_seconds,
            @Nullable BasicUser with_user) {
        // Checking in the constructor gives every instance a non-null id, so callers of id() need
        // no null test, while tag and with_user may stay null.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.tag = tag;
        this.remain_seconds = remain_seconds;
        this.with_user = with_user;
    }

    @Override
    public String id() {
        return id;
    }

    @Nullable
    @Override
    public String tag() {
        return tag;
    }

    @Override
    public long remain_seconds() {
        return remain_seconds;
    }

    @Nullable
    @Override
    public BasicUser with_user() {
        return with_user;
    }

    @Override
    public String toString() {
        // A null tag or with_user prints as the word null, and a BasicUser prints through its own
        // toString.
        return "UserRelationData{"
                + "id=" + id + ", "
                + "tag=" + tag + ", "
                + "remain_seconds=" + remain_seconds + ", "
                + "with_user=" + with_user
                + "}";
    }
}
