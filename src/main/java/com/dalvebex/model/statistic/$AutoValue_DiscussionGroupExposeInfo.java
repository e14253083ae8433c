/*
 * Stores a DiscussionGroupExposeInfo's id, position, expose count and membership flag in final
 * fields. equals, hashCode and toString are built from all four, so two instances with the same
 * values are interchangeable as set members or map keys.
 */
package com.dalvebex.model.statistic;

abstract class $AutoValue_DiscussionGroupExposeInfo extends DiscussionGroupExposeInfo {
    private final long id;
    private final int position;
    private final int expose;
    private final boolean is_member;

    $AutoValue_DiscussionGroupExposeInfo(
            long id,
            int position,
            int expose,
            boolean is_member) {
        this.id = id;
        this.position = position;
        this.expose = expose;
        this.is_member = is_member;
    }

    @Override
    public long id() {
        return this.id;
    }

    @Override
    public int position() {
        return this.position;
    }

    @Override
    public int expose() {
        return this.expose;
    }

    @Override
    public boolean is_member() {
        return this.is_member;
    }

    @Override
    public String toString() {
        return "DiscussionGroupExposeInfo{"
                + "id=" + id
                + ", position=" + position
                + ", expose=" + expose
                + ", is_member=" + is_member
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any DiscussionGroupExposeInfo, not only this class, and reads the other side
        // through its accessors.
        if (o instanceof DiscussionGroupExposeInfo) {
            DiscussionGroupExposeInfo that = (DiscussionGroupExposeInfo) o;
            return (this.id == that.id())
                    && (this.position == that.position())
                    && (this.expose == that.expose())
                    && (this.is_member == that.is_member());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then before each field multiplies by the prime 1000003 and XORs the field
        // in, so the order of the fields changes the result.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= this.position;
        h *= 1000003;
        h ^= this.expose;
        h *= 1000003;
        // The boolean contributes 1231 or 1237, the same values Boolean.hashCode uses.
        h ^= this.is_member ? 1231 : 1237;
        return h;
    }
}
