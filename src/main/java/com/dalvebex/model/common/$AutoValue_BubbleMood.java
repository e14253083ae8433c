/*
 * Holds one mood record as five final values, with mood_id required and the other four allowed to
 * be null. The constructor is the only place the values are set, and the accessors hand them back
 * unchanged. toString, equals and hashCode all read the same five fields, so a field added later
 * must be added to each of them to keep equal objects hashing alike.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_BubbleMood extends BubbleMood {
    private final String mood_id;
    private final String name;
    private final String icon_url;
    private final String color;
    private final List<String> reason;

    $AutoValue_BubbleMood(
            String mood_id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String color,
            @Nullable List<String> reason) {
        // Rejecting a null mood_id here lets equals and hashCode below call mood_id methods
        // without a null guard.
        if (mood_id == null) {
            throw new NullPointerException("Null mood_id");
        }
        this.mood_id = mood_id;
        this.name = name;
        this.icon_url = icon_url;
        this.color = color;
        this.reason = reason;
    }

    @Override
    public String mood_id() {
        return mood_id;
    }

    @Nullable
    @Override
    public String name() {
        return name;
    }

    @Nullable
    @Override
    public String icon_url() {
        return icon_url;
    }

    @Nullable
    @Override
    public String color() {
        return color;
    }

    @Nullable
    @Override
    public List<String> reason() {
        return reason;
    }

    @Override
    public String toString() {
        return "BubbleMood{"
                + "mood_id=" + mood_id + ", "
                + "name=" + name + ", "
                + "icon_url=" + icon_url + ", "
                + "color=" + color + ", "
                + "reason=" + reason
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any BubbleMood passes this check, not only this class, and the other side is read
        // through its accessors. A null argument fails instanceof and returns false.
        if (o instanceof BubbleMood) {
            BubbleMood that = (BubbleMood) o;
            return (this.mood_id.equals(that.mood_id()))
                && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                && ((this.color == null) ? (that.color() == null) : this.color.equals(that.color()))
                && ((this.reason == null) ? (that.reason() == null) : this.reason.equals(that.reason()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 1000003, letting int overflow wrap, and then
        // XORs in one field's hash. A null field counts as 0. The first step turns 1 into 1000003
        // before mood_id is mixed in, so the field order here decides the result.
        int h = 1;
        h *= 1000003;
        h ^= this.mood_id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        h ^= (this.color == null) ? 0 : this.color.hashCode();
        h *= 1000003;
        h ^= (this.reason == null) ? 0 : this.reason.hashCode();
        return h;
    }
}
