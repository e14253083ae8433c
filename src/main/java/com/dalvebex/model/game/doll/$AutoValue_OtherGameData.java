/*
 * Holds the eleven fields of an OtherGameData in final fields that the constructor sets once, and
 * gives the type value semantics. The accessors return the stored references, and toString lists
 * every field by name. equals and hashCode both walk all eleven fields in the same order. Because
 * equals reads the other side through the OtherGameData accessors, any OtherGameData with the same
 * values compares equal.
 */
package com.dalvebex.model.game.doll;

import android.support.annotation.Nullable;

/**
 * Package-private and abstract, so instances are built only through AutoValue_OtherGameData, which
 * is what OtherGameData.fake and the Gson adapter construct.
 */
abstract class $AutoValue_OtherGameData extends OtherGameData {
    private final String name;
    private final String icon_url;
    private final String icon_big_url;
    private final String icon_title_url;
    private final String icon_background_url;
    /**
     * Boxed, so null and 0 differ: fake() stores 0 here, and equals tells it apart from an entry
     * whose rank is null.
     */
    private final Integer rank;
    private final String game_url;
    private final String game_zip_url;
    private final String to_url;
    /**
     * Boxed Long, so a missing timestamp stays null rather than 0.
     */
    private final Long update_timestamp;
    private final String bgm_url;

    /**
     * Stores each argument as given, without checks or copies, so a null argument simply becomes a
     * null accessor result.
     */
    $AutoValue_OtherGameData(
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String icon_big_url,
            @Nullable String icon_title_url,
            @Nullable String icon_background_url,
            @Nullable Integer rank,
            @Nullable String game_url,
            @Nullable String game_zip_url,
            @Nullable String to_url,
            @Nullable Long update_timestamp,
            @Nullable String bgm_url) {
        this.name = name;
        this.icon_url = icon_url;
        this.icon_big_url = icon_big_url;
        this.icon_title_url = icon_title_url;
        this.icon_background_url = icon_background_url;
        this.rank = rank;
        this.game_url = game_url;
        this.game_zip_url = game_zip_url;
        this.to_url = to_url;
        this.update_timestamp = update_timestamp;
        this.bgm_url = bgm_url;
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
    public String icon_big_url() {
        return icon_big_url;
    }

    @Nullable
    @Override
    public String icon_title_url() {
        return icon_title_url;
    }

    @Nullable
    @Override
    public String icon_background_url() {
        return icon_background_url;
    }

    @Nullable
    @Override
    public Integer rank() {
        return rank;
    }

    @Nullable
    @Override
    public String game_url() {
        return game_url;
    }

    @Nullable
    @Override
    public String game_zip_url() {
        return game_zip_url;
    }

    @Nullable
    @Override
    public String to_url() {
        return to_url;
    }

    @Nullable
    @Override
    public Long update_timestamp() {
        return update_timestamp;
    }

    @Nullable
    @Override
    public String bgm_url() {
        return bgm_url;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, so fake() shows rank=0 and null for the other ten.
        return "OtherGameData{"
                + "name=" + name + ", "
                + "icon_url=" + icon_url + ", "
                + "icon_big_url=" + icon_big_url + ", "
                + "icon_title_url=" + icon_title_url + ", "
                + "icon_background_url=" + icon_background_url + ", "
                + "rank=" + rank + ", "
                + "game_url=" + game_url + ", "
                + "game_zip_url=" + game_zip_url + ", "
                + "to_url=" + to_url + ", "
                + "update_timestamp=" + update_timestamp + ", "
                + "bgm_url=" + bgm_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OtherGameData) {
            OtherGameData that = (OtherGameData) o;
            // A field matches when both sides are null or when equals holds; for example, an entry
            // with every field null except rank 0 equals fake(), but one whose rank is null does
            // not.
            return ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                && ((this.icon_big_url == null) ? (that.icon_big_url() == null) : this.icon_big_url.equals(that.icon_big_url()))
                && ((this.icon_title_url == null) ? (that.icon_title_url() == null) : this.icon_title_url.equals(that.icon_title_url()))
                && ((this.icon_background_url == null) ? (that.icon_background_url() == null) : this.icon_background_url.equals(that.icon_background_url()))
                && ((this.rank == null) ? (that.rank() == null) : this.rank.equals(that.rank()))
                && ((this.game_url == null) ? (that.game_url() == null) : this.game_url.equals(that.game_url()))
                && ((this.game_zip_url == null) ? (that.game_zip_url() == null) : this.game_zip_url.equals(that.game_zip_url()))
                && ((this.to_url == null) ? (that.to_url() == null) : this.to_url.equals(that.to_url()))
                && ((this.update_timestamp == null) ? (that.update_timestamp() == null) : this.update_timestamp.equals(that.update_timestamp()))
                && ((this.bgm_url == null) ? (that.bgm_url() == null) : this.bgm_url.equals(that.bgm_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's
        // hash, using 0 for null. Field order therefore matters, and equal objects always give
        // equal results.
        int h = 1;
        // The repeated multiplication overflows int and wraps around; the result only has to match
        // for equal objects, so the wrapping does not change correctness.
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        h ^= (this.icon_big_url == null) ? 0 : this.icon_big_url.hashCode();
        h *= 1000003;
        h ^= (this.icon_title_url == null) ? 0 : this.icon_title_url.hashCode();
        h *= 1000003;
        h ^= (this.icon_background_url == null) ? 0 : this.icon_background_url.hashCode();
        h *= 1000003;
        // Integer.hashCode is the value itself, so fake()'s rank 0 adds the same 0 as a null rank;
        // the hashes can collide while equals still separates them.
        h ^= (this.rank == null) ? 0 : this.rank.hashCode();
        h *= 1000003;
        h ^= (this.game_url == null) ? 0 : this.game_url.hashCode();
        h *= 1000003;
        h ^= (this.game_zip_url == null) ? 0 : this.game_zip_url.hashCode();
        h *= 1000003;
        h ^= (this.to_url == null) ? 0 : this.to_url.hashCode();
        h *= 1000003;
        // Long.hashCode XORs the high and low 32 bits, so timestamps that differ only in their
        // high bits still change the result.
        h ^= (this.update_timestamp == null) ? 0 : this.update_timestamp.hashCode();
        h *= 1000003;
        h ^= (this.bgm_url == null) ? 0 : this.bgm_url.hashCode();
        return h;
    }
}
