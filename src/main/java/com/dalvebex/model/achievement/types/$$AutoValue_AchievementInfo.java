/*
 * Holds the eleven achievement fields as an immutable value and defines value equality over all of
 * them. The constructor enforces the only non-null rules, for id and name. Every other reference
 * field may be null, and equals, hashCode and toString all handle that. Subclasses build JSON and
 * Parcel conversion on these fields and accessors.
 */
package com.dalvebex.model.achievement.types;

import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

abstract class $$AutoValue_AchievementInfo extends AchievementInfo {
    private final String id;
    private final String name;
    private final String description;
    private final int level;
    private final int valid_days;
    private final boolean using;
    private final String to_url;
    private final ZonedDateTime expired_at;
    private final String icon_url;
    private final float icon_scale;
    private final int vip_score;

    /**
     * The parameter order is the contract used by the JSON reader and the Parcel creator in the
     * subclasses. Swapping two arguments of the same type would still compile but would store each
     * value in the wrong field.
     */
    $$AutoValue_AchievementInfo(
            String id,
            String name,
            @Nullable String description,
            int level,
            int valid_days,
            boolean using,
            @Nullable String to_url,
            @Nullable ZonedDateTime expired_at,
            @Nullable String icon_url,
            float icon_scale,
            int vip_score) {
        // A missing id or name fails here with NullPointerException, so JSON or a Parcel that
        // lacks either cannot produce an instance.
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
            if (name == null) {
                throw new NullPointerException("Null name");
            } else {
                this.name = name;
                this.description = description;
                this.level = level;
                this.valid_days = valid_days;
                this.using = using;
                this.to_url = to_url;
                this.expired_at = expired_at;
                this.icon_url = icon_url;
                this.icon_scale = icon_scale;
                this.vip_score = vip_score;
            }
        }
    }

    public String id() {
        return this.id;
    }

    public String name() {
        return this.name;
    }

    @Nullable
    public String description() {
        return this.description;
    }

    public int level() {
        return this.level;
    }

    public int valid_days() {
        return this.valid_days;
    }

    public boolean using() {
        return this.using;
    }

    @Nullable
    public String to_url() {
        return this.to_url;
    }

    @Nullable
    public ZonedDateTime expired_at() {
        return this.expired_at;
    }

    @Nullable
    public String icon_url() {
        return this.icon_url;
    }

    public float icon_scale() {
        return this.icon_scale;
    }

    public int vip_score() {
        return this.vip_score;
    }

    /**
     * Prints every field, and null ones appear as "null".
     */
    @Override
    public String toString() {
        return "AchievementInfo{" + "id=" + id + ", " + "name=" + name + ", " + "description=" + description + ", " + "level=" + level + ", " + "valid_days=" + valid_days + ", " + "using=" + using + ", " + "to_url=" + to_url + ", " + "expired_at=" + expired_at + ", " + "icon_url=" + icon_url + ", " + "icon_scale=" + icon_scale + ", " + "vip_score=" + vip_score + "}";
    }

    /**
     * Accepts any AchievementInfo, not just this class, and compares through the other object's
     * accessors. Reference fields use null-aware equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AchievementInfo) {
            AchievementInfo that = (AchievementInfo) o;
            // icon_scale is compared by floatToIntBits, so NaN equals NaN while 0.0f and -0.0f
            // differ, unlike with ==.
            return (this.id.equals(that.id()))
                    && (this.name.equals(that.name()))
                    && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
                    && (this.level == that.level())
                    && (this.valid_days == that.valid_days())
                    && (this.using == that.using())
                    && ((this.to_url == null) ? (that.to_url() == null) : this.to_url.equals(that.to_url()))
                    && ((this.expired_at == null) ? (that.expired_at() == null) : this.expired_at.equals(that.expired_at()))
                    && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                    && (Float.floatToIntBits(this.icon_scale) == Float.floatToIntBits(that.icon_scale()))
                    && (this.vip_score == that.vip_score());
        } else {
            return false;
        }
    }

    /**
     * Multiplies by 1000003 and XORs in each field in the same order equals checks them, so equal
     * values hash equally. A null field adds 0, and using adds 1231 or 1237, the values
     * Boolean.hashCode uses.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= (this.description == null) ? 0 : this.description.hashCode();
        h *= 1000003;
        h ^= this.level;
        h *= 1000003;
        h ^= this.valid_days;
        h *= 1000003;
        h ^= this.using ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.to_url == null) ? 0 : this.to_url.hashCode();
        h *= 1000003;
        h ^= (this.expired_at == null) ? 0 : this.expired_at.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        // Uses the float's bits to stay consistent with equals.
        h ^= Float.floatToIntBits(this.icon_scale);
        h *= 1000003;
        h ^= this.vip_score;
        return h;
    }

}
