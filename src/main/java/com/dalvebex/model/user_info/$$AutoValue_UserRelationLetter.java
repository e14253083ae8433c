/*
 * Holds a letter record of id, days, name and icon_url fixed at construction. The constructor
 * refuses null for all three strings, so equals and hashCode can call their methods directly, and
 * both draw on the same four values.
 */
package com.dalvebex.model.user_info;

/**
 * Immutable properties of UserRelationLetter, with equals, hashCode and toString over all of them.
 * The constructor rejects a null id, name, icon_url.
 */
abstract class $$AutoValue_UserRelationLetter extends UserRelationLetter {
    private final String id;
    private final int days;
    private final String name;
    private final String icon_url;

    $$AutoValue_UserRelationLetter(
            String id,
            int days,
            String name,
            String icon_url) {
        // Checks run in field order, so the first null among id, name and icon_url is the one
        // named in the exception.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.days = days;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (icon_url == null) {
            throw new NullPointerException("Null icon_url");
        }
        this.icon_url = icon_url;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public int days() {
        return days;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String icon_url() {
        return icon_url;
    }

    @Override
    public String toString() {
        return "UserRelationLetter{"
                + "id=" + id + ", "
                + "days=" + days + ", "
                + "name=" + name + ", "
                + "icon_url=" + icon_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserRelationLetter) {
            UserRelationLetter that = (UserRelationLetter) o;
            // days compares by == and the strings by equals, each against the other object's
            // getters.
            return (this.id.equals(that.id()))
                    && (this.days == that.days())
                    && (this.name.equals(that.name()))
                    && (this.icon_url.equals(that.icon_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next value, so field order matters.
        // days, an int, is mixed in as is, while the strings contribute their own hashCode.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= days;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= icon_url.hashCode();
        return h;
    }
}
