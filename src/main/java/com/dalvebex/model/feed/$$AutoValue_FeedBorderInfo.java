/*
 * Holds a feed border's background color, color and icon, none of which may be null. The
 * constructor rejects a null for each field, and equals, hashCode and toString then use all three
 * fields without null handling.
 */
package com.dalvebex.model.feed;

abstract class $$AutoValue_FeedBorderInfo extends FeedBorderInfo {
    private final String background_color;
    private final String color;
    private final String icon;

    $$AutoValue_FeedBorderInfo(
            String background_color,
            String color,
            String icon) {
        // Checks run in field order and fail fast. With both background_color and icon null, the
        // exception names background_color.
        if (background_color == null) {
            throw new NullPointerException("Null background_color");
        }
        this.background_color = background_color;
        if (color == null) {
            throw new NullPointerException("Null color");
        }
        this.color = color;
        if (icon == null) {
            throw new NullPointerException("Null icon");
        }
        this.icon = icon;
    }

    @Override
    public String background_color() {
        return background_color;
    }

    @Override
    public String color() {
        return color;
    }

    @Override
    public String icon() {
        return icon;
    }

    @Override
    public String toString() {
        return "FeedBorderInfo{"
                + "background_color=" + background_color + ", "
                + "color=" + color + ", "
                + "icon=" + icon
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FeedBorderInfo) {
            FeedBorderInfo that = (FeedBorderInfo) o;
            // Calls equals on the fields directly with no null branches, because the constructor
            // guarantees that all three are non-null.
            return (this.background_color.equals(that.background_color()))
                && (this.color.equals(that.color()))
                && (this.icon.equals(that.icon()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes background_color, then color, then icon into h by multiplying and XOR-ing. No null
        // check is needed here, and changing the field order changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.background_color.hashCode();
        h *= 1000003;
        h ^= this.color.hashCode();
        h *= 1000003;
        h ^= this.icon.hashCode();
        return h;
    }
}
