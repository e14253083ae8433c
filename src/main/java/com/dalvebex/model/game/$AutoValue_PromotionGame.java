/*
 * Immutable promotion entry for a game. It holds strings for the id, name, Android target address,
 * two icons, description and background, boxed send_params, position, is_new and is_recommend
 * values, and two further strings, exp and clc. All thirteen values are optional and stored as
 * given, and the accessors return them. equals, hashCode and toString each visit them in
 * declaration order. Using Boolean and Integer rather than primitives lets a missing value stay
 * null instead of becoming false or 0.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

abstract class $AutoValue_PromotionGame extends PromotionGame {
    private final String id;
    private final String name;
    private final String to_url_android;
    private final String icon_url;
    private final String icon_square_url;
    private final String description;
    private final String background_url;
    /**
     * Boxed, so an absent flag is null and distinct from an explicit false; callers must check for
     * null before unboxing, or unboxing throws NullPointerException.
     */
    private final Boolean send_params;
    /**
     * Integer rather than int: null means no position was given, which is a different value from
     * position 0.
     */
    private final Integer position;
    private final Boolean is_new;
    private final Boolean is_recommend;
    private final String exp;
    private final String clc;

    /**
     * Thirteen positional arguments, many of the same type, so a caller that swaps two strings,
     * for example icon_url and icon_square_url, still compiles and produces a different value.
     */
    $AutoValue_PromotionGame(
            @Nullable String id,
            @Nullable String name,
            @Nullable String to_url_android,
            @Nullable String icon_url,
            @Nullable String icon_square_url,
            @Nullable String description,
            @Nullable String background_url,
            @Nullable Boolean send_params,
            @Nullable Integer position,
            @Nullable Boolean is_new,
            @Nullable Boolean is_recommend,
            @Nullable String exp,
            @Nullable String clc) {
        this.id = id;
        this.name = name;
        this.to_url_android = to_url_android;
        this.icon_url = icon_url;
        this.icon_square_url = icon_square_url;
        this.description = description;
        this.background_url = background_url;
        this.send_params = send_params;
        this.position = position;
        this.is_new = is_new;
        this.is_recommend = is_recommend;
        this.exp = exp;
        this.clc = clc;
    }

    @Nullable
    @Override
    public String id() {
        return id;
    }

    @Nullable
    @Override
    public String name() {
        return name;
    }

    @Nullable
    @Override
    public String to_url_android() {
        return to_url_android;
    }

    @Nullable
    @Override
    public String icon_url() {
        return icon_url;
    }

    @Nullable
    @Override
    public String icon_square_url() {
        return icon_square_url;
    }

    @Nullable
    @Override
    public String description() {
        return description;
    }

    @Nullable
    @Override
    public String background_url() {
        return background_url;
    }

    @Nullable
    @Override
    public Boolean send_params() {
        return send_params;
    }

    @Nullable
    @Override
    public Integer position() {
        return position;
    }

    @Nullable
    @Override
    public Boolean is_new() {
        return is_new;
    }

    @Nullable
    @Override
    public Boolean is_recommend() {
        return is_recommend;
    }

    @Nullable
    @Override
    public String exp() {
        return exp;
    }

    @Nullable
    @Override
    public String clc() {
        return clc;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields in declaration order, with null ones shown as the word null.
        return "PromotionGame{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "to_url_android=" + to_url_android + ", "
                + "icon_url=" + icon_url + ", "
                + "icon_square_url=" + icon_square_url + ", "
                + "description=" + description + ", "
                + "background_url=" + background_url + ", "
                + "send_params=" + send_params + ", "
                + "position=" + position + ", "
                + "is_new=" + is_new + ", "
                + "is_recommend=" + is_recommend + ", "
                + "exp=" + exp + ", "
                + "clc=" + clc
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PromotionGame) {
            PromotionGame that = (PromotionGame) o;
            // Each field uses the null-safe check. Boxed values compare with Boolean.equals and
            // Integer.equals, so two distinct Integer objects holding 3 match, while null never
            // matches false or 0.
            return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
                && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                && ((this.to_url_android == null) ? (that.to_url_android() == null) : this.to_url_android.equals(that.to_url_android()))
                && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                && ((this.icon_square_url == null) ? (that.icon_square_url() == null) : this.icon_square_url.equals(that.icon_square_url()))
                && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
                && ((this.background_url == null) ? (that.background_url() == null) : this.background_url.equals(that.background_url()))
                && ((this.send_params == null) ? (that.send_params() == null) : this.send_params.equals(that.send_params()))
                && ((this.position == null) ? (that.position() == null) : this.position.equals(that.position()))
                && ((this.is_new == null) ? (that.is_new() == null) : this.is_new.equals(that.is_new()))
                && ((this.is_recommend == null) ? (that.is_recommend() == null) : this.is_recommend.equals(that.is_recommend()))
                && ((this.exp == null) ? (that.exp() == null) : this.exp.equals(that.exp()))
                && ((this.clc == null) ? (that.clc() == null) : this.clc.equals(that.clc()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash runs through thirteen multiply-by-1000003-then-XOR steps, wrapping on int
        // overflow; the first step turns 1 into 1000003 before the id hash is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.to_url_android == null) ? 0 : this.to_url_android.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        h ^= (this.icon_square_url == null) ? 0 : this.icon_square_url.hashCode();
        h *= 1000003;
        h ^= (this.description == null) ? 0 : this.description.hashCode();
        h *= 1000003;
        h ^= (this.background_url == null) ? 0 : this.background_url.hashCode();
        h *= 1000003;
        // For the boxed fields, Boolean.hashCode gives 1231 or 1237, Integer.hashCode gives the
        // int itself, and null gives 0. So a null position and a position of 0 hash alike here,
        // yet equals still separates them.
        h ^= (this.send_params == null) ? 0 : this.send_params.hashCode();
        h *= 1000003;
        h ^= (this.position == null) ? 0 : this.position.hashCode();
        h *= 1000003;
        // A null is_new contributes 0, true contributes 1231 and false contributes 1237, so the
        // three states all hash differently.
        h ^= (this.is_new == null) ? 0 : this.is_new.hashCode();
        h *= 1000003;
        h ^= (this.is_recommend == null) ? 0 : this.is_recommend.hashCode();
        h *= 1000003;
        h ^= (this.exp == null) ? 0 : this.exp.hashCode();
        h *= 1000003;
        h ^= (this.clc == null) ? 0 : this.clc.hashCode();
        return h;
    }
}
