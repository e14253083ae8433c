/*
 * Holds the five GroupData properties in final fields and gives them value semantics: accessors
 * return the fields, toString lists them, and equals and hashCode cover every property. equals
 * accepts any GroupData, not only this class, and reads the other side through its accessors. Both
 * methods treat two null strings as equal and mix a null into the hash as 0, so objects that are
 * equal hash alike.
 */
package com.dalvebex.model.group.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_GroupData extends GroupData {
    private final long id;
    private final long group_id;
    private final String name;
    private final String icon_url;
    private final String type;

    $AutoValue_GroupData(
            long id,
            long group_id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String type) {
        this.id = id;
        this.group_id = group_id;
        this.name = name;
        this.icon_url = icon_url;
        this.type = type;
    }

    @Override
    public long id() {
        return this.id;
    }

    @Override
    public long group_id() {
        return this.group_id;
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
    public String type() {
        return this.type;
    }

    @Override
    public String toString() {
        return "GroupData{"
                + "id=" + id
                + ", group_id=" + group_id
                + ", name=" + name
                + ", icon_url=" + icon_url
                + ", type=" + type
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GroupData) {
            GroupData that = (GroupData) o;
            // Longs compare with ==, strings with equals after a null check, so equals is never
            // called on a null field; && stops at the first difference.
            return (this.id == that.id())
                    && (this.group_id == that.group_id())
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                    && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by the prime 1000003 and XORs in the next property's hash, so
        // property order matters; a long is folded to an int by XOR of its high and low 32 bits,
        // e.g. id 1 gives 1 and id 2^32 gives 1 too.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= (int) ((this.group_id >>> 32) ^ this.group_id);
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        return h;
    }
}
