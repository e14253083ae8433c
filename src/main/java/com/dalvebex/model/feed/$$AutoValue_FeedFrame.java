/*
 * Holds eight fixed values for a feed frame. The constructor checks them once, and after that they
 * are only read back through the overriding accessors. Four strings are required, two strings are
 * optional, and the two ints are stored as given. toString joins all eight into one readable line.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

abstract class $$AutoValue_FeedFrame extends FeedFrame {
    private final String id;
    private final int vip_level;
    private final int coin_amount;
    private final String icon;
    private final String banner;
    private final String color;
    private final String name;
    private final String description;

    /**
     * Checks run in field order, so if both id and icon are null the message is "Null id". name
     * and description are the only reference arguments allowed to be null. vip_level and
     * coin_amount get no range check, so zero or negative values are accepted unchanged.
     */
    $$AutoValue_FeedFrame(
            String id,
            int vip_level,
            int coin_amount,
            String icon,
            String banner,
            String color,
            @Nullable String name,
            @Nullable String description) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.vip_level = vip_level;
        this.coin_amount = coin_amount;
        if (icon == null) {
            throw new NullPointerException("Null icon");
        }
        this.icon = icon;
        if (banner == null) {
            throw new NullPointerException("Null banner");
        }
        this.banner = banner;
        if (color == null) {
            throw new NullPointerException("Null color");
        }
        this.color = color;
        this.name = name;
        this.description = description;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public int vip_level() {
        return vip_level;
    }

    @Override
    public int coin_amount() {
        return coin_amount;
    }

    @Override
    public String icon() {
        return icon;
    }

    @Override
    public String banner() {
        return banner;
    }

    @Override
    public String color() {
        return color;
    }

    @Nullable
    @Override
    public String name() {
        return name;
    }

    @Nullable
    @Override
    public String description() {
        return description;
    }

    @Override
    public String toString() {
        // An absent optional field shows as the text null, for example name=null, because string
        // concatenation turns a null reference into that word.
        return "FeedFrame{"
                + "id=" + id + ", "
                + "vip_level=" + vip_level + ", "
                + "coin_amount=" + coin_amount + ", "
                + "icon=" + icon + ", "
                + "banner=" + banner + ", "
                + "color=" + color + ", "
                + "name=" + name + ", "
                + "description=" + description
                + "}";
    }
}
