/*
 * Immutable value holder for a discussion group and its posts. The constructor stores eight
 * properties as given, the accessors return them, and equals, hashCode and toString cover all
 * eight, so groups with equal values behave as one in sets and maps. Nullable strings and the post
 * list are compared and hashed null-safely.
 */
package com.dalvebex.model.discussion_group;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_DiscussionGroupInfo extends DiscussionGroupInfo {
    private final long id;
    private final String name;
    private final String icon_url;
    private final String description;
    private final boolean is_member;
    private final int latest_count;
    private final int member_count;
    /**
     * Stored by reference, not copied, so later changes to the passed list show through postList()
     * and alter equals and hashCode.
     */
    private final List<DiscussionInfo> postList;

    $AutoValue_DiscussionGroupInfo(
            long id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String description,
            boolean is_member,
            int latest_count,
            int member_count,
            @Nullable List<DiscussionInfo> postList) {
        this.id = id;
        this.name = name;
        this.icon_url = icon_url;
        this.description = description;
        this.is_member = is_member;
        this.latest_count = latest_count;
        this.member_count = member_count;
        this.postList = postList;
    }

    @Override
    public long id() {
        return this.id;
    }

    @Override
    @Nullable
    public String name() {
        return this.name;
    }

    @Override
    @Nullable
    public String icon_url() {
        return this.icon_url;
    }

    @Override
    @Nullable
    public String description() {
        return this.description;
    }

    @Override
    public boolean is_member() {
        return this.is_member;
    }

    @Override
    public int latest_count() {
        return this.latest_count;
    }

    @Override
    public int member_count() {
        return this.member_count;
    }

    @Override
    @Nullable
    public List<DiscussionInfo> postList() {
        return this.postList;
    }

    @Override
    public String toString() {
        return "DiscussionGroupInfo{"
                + "id=" + id
                + ", name=" + name
                + ", icon_url=" + icon_url
                + ", description=" + description
                + ", is_member=" + is_member
                + ", latest_count=" + latest_count
                + ", member_count=" + member_count
                + ", postList=" + postList
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DiscussionGroupInfo and compares through its accessors, so another
        // implementation with the same values is equal.
        if (o instanceof DiscussionGroupInfo) {
            DiscussionGroupInfo that = (DiscussionGroupInfo) o;
            return (this.id == that.id())
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                    && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
                    && (this.is_member == that.is_member())
                    && (this.latest_count == that.latest_count())
                    && (this.member_count == that.member_count())
                    && ((this.postList == null) ? (that.postList() == null) : this.postList.equals(that.postList()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each step multiplies the running hash by 1000003 and XORs in one property's hash, so
        // property order affects the result and a null property contributes 0.
        h *= 1000003;
        // Folds the long id into an int by XORing its high and low 32 bits; e.g. id 4294967296
        // (2^32) gives 1 ^ 2^32, which casts to 1.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        h ^= (this.description == null) ? 0 : this.description.hashCode();
        h *= 1000003;
        // Uses the same 1231 and 1237 that Boolean.hashCode gives, so true and false mix in
        // distinct constants.
        h ^= this.is_member ? 1231 : 1237;
        h *= 1000003;
        // An int is its own hash, so both counts are XORed in directly.
        h ^= this.latest_count;
        h *= 1000003;
        h ^= this.member_count;
        h *= 1000003;
        // A list's hash is built from each element's hashCode in order, so it agrees with the
        // order-sensitive equals above.
        h ^= (this.postList == null) ? 0 : this.postList.hashCode();
        return h;
    }
}
