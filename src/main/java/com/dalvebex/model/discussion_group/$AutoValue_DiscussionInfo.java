/*
 * Immutable value holder for one discussion post: who posted it, its title and when it was
 * updated. equals, hashCode and toString cover all three properties, each of which may be null and
 * is compared and hashed null-safely.
 */
package com.dalvebex.model.discussion_group;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

import org.threeten.bp.ZonedDateTime;

abstract class $AutoValue_DiscussionInfo extends DiscussionInfo {
    private final BasicUser user;
    private final String title;
    private final ZonedDateTime updated_at;

    $AutoValue_DiscussionInfo(
            @Nullable BasicUser user,
            @Nullable String title,
            @Nullable ZonedDateTime updated_at) {
        this.user = user;
        this.title = title;
        this.updated_at = updated_at;
    }

    @Override
    @Nullable
    public BasicUser user() {
        return this.user;
    }

    @Override
    @Nullable
    public String title() {
        return this.title;
    }

    @Override
    @Nullable
    public ZonedDateTime updated_at() {
        return this.updated_at;
    }

    @Override
    public String toString() {
        return "DiscussionInfo{"
                + "user=" + user
                + ", title=" + title
                + ", updated_at=" + updated_at
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DiscussionInfo and compares through its accessors, so another implementation
        // with equal values counts as equal.
        if (o instanceof DiscussionInfo) {
            DiscussionInfo that = (DiscussionInfo) o;
            return ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
                    && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                    && ((this.updated_at == null) ? (that.updated_at() == null) : this.updated_at.equals(that.updated_at()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Multiplies by 1000003 before each XOR so property order matters; a null property
        // contributes 0.
        h *= 1000003;
        h ^= (this.user == null) ? 0 : this.user.hashCode();
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (this.updated_at == null) ? 0 : this.updated_at.hashCode();
        return h;
    }
}
