/*
 * The value base for BubbleResult: five nullable strings with field-by-field equality, hashing and
 * text. The constructor checks none of its arguments, so any combination of nulls is a valid
 * instance. equals accepts any BubbleResult and reads the other side through its accessors,
 * treating two nulls as equal. hashCode counts a null as 0, so equal instances hash alike.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $$AutoValue_BubbleResult extends BubbleResult {
    /**
     * All five fields are optional and are stored exactly as passed.
     */
    private final String mood_id;
    private final String name;
    private final String reason;
    private final String icon_url;
    private final String color;

    $$AutoValue_BubbleResult(
            @Nullable String mood_id,
            @Nullable String name,
            @Nullable String reason,
            @Nullable String icon_url,
            @Nullable String color) {
        this.mood_id = mood_id;
        this.name = name;
        this.reason = reason;
        this.icon_url = icon_url;
        this.color = color;
    }

    @Nullable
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
    public String reason() {
        return reason;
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

    @Override
    public String toString() {
        // Fields print in declaration order, separated by ", ", and null fields print as "null".
        return "BubbleResult{"
                + "mood_id=" + mood_id + ", "
                + "name=" + name + ", "
                + "reason=" + reason + ", "
                + "icon_url=" + icon_url + ", "
                + "color=" + color
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BubbleResult) {
            BubbleResult that = (BubbleResult) o;
            // The comparison runs in declaration order and stops at the first mismatch. A null
            // field matches only a null on the other side.
            return ((this.mood_id == null) ? (that.mood_id() == null) : this.mood_id.equals(that.mood_id()))
                && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                && ((this.reason == null) ? (that.reason() == null) : this.reason.equals(that.reason()))
                && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                && ((this.color == null) ? (that.color() == null) : this.color.equals(that.color()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field the running value is multiplied by 1000003 and then xored with that
        // field's hash. Because of this, the same string placed in different fields changes the
        // result differently. The int multiplication wraps on overflow.
        int h = 1;
        h *= 1000003;
        h ^= (this.mood_id == null) ? 0 : this.mood_id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.reason == null) ? 0 : this.reason.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        h ^= (this.color == null) ? 0 : this.color.hashCode();
        return h;
    }
}
