/*
 * Immutable pair of a nullable gift id and audio URL with value-based equals and hashCode; unlike
 * Gift, no field is required, so both may be null.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

abstract class $AutoValue_GiftAudioInfo extends GiftAudioInfo {
    private final String gift_id;
    private final String audio_url;

    $AutoValue_GiftAudioInfo(
            @Nullable String gift_id,
            @Nullable String audio_url) {
        this.gift_id = gift_id;
        this.audio_url = audio_url;
    }

    @Override
    @Nullable
    public String gift_id() {
        return this.gift_id;
    }

    @Override
    @Nullable
    public String audio_url() {
        return this.audio_url;
    }

    @Override
    public String toString() {
        return "GiftAudioInfo{"
                + "gift_id=" + gift_id
                + ", audio_url=" + audio_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GiftAudioInfo) {
            GiftAudioInfo that = (GiftAudioInfo) o;
            // Null-safe comparison of each field, so two instances with both fields null are
            // equal.
            return ((this.gift_id == null) ? (that.gift_id() == null) : this.gift_id.equals(that.gift_id()))
                    && ((this.audio_url == null) ? (that.audio_url() == null) : this.audio_url.equals(that.audio_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same multiply-by-1000003 and XOR scheme as the other value classes here; with both
        // fields null the result is 1000003 squared wrapped to an int, the same for every such
        // instance.
        int h = 1;
        h *= 1000003;
        h ^= (this.gift_id == null) ? 0 : this.gift_id.hashCode();
        h *= 1000003;
        h ^= (this.audio_url == null) ? 0 : this.audio_url.hashCode();
        return h;
    }
}
