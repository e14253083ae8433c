/*
 * Holds six int settings (bitRate, bitRateMinPercent, bitRateMaxPercent, fpsMinPercent,
 * audioSampleRate and audioEncodeBitRate) plus an optional pushUrlParamOverride string. Values are
 * stored as given and read back through accessors. toString, equals and hashCode each cover all
 * seven fields in declaration order, so a new field must be added to each of those places.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $AutoValue_PushConfig extends PushConfig {
    private final int bitRate;
    private final int bitRateMinPercent;
    private final int bitRateMaxPercent;
    private final int fpsMinPercent;
    private final int audioSampleRate;
    private final int audioEncodeBitRate;
    private final String pushUrlParamOverride;

    $AutoValue_PushConfig(
            int bitRate,
            int bitRateMinPercent,
            int bitRateMaxPercent,
            int fpsMinPercent,
            int audioSampleRate,
            int audioEncodeBitRate,
            @Nullable String pushUrlParamOverride) {
        // There are no range checks: the percent values are not limited to 0–100,
        // bitRateMinPercent may exceed bitRateMaxPercent, and zero or negative rates are kept.
        this.bitRate = bitRate;
        this.bitRateMinPercent = bitRateMinPercent;
        this.bitRateMaxPercent = bitRateMaxPercent;
        this.fpsMinPercent = fpsMinPercent;
        this.audioSampleRate = audioSampleRate;
        this.audioEncodeBitRate = audioEncodeBitRate;
        this.pushUrlParamOverride = pushUrlParamOverride;
    }

    @Override
    public int bitRate() {
        return bitRate;
    }

    @Override
    public int bitRateMinPercent() {
        return bitRateMinPercent;
    }

    @Override
    public int bitRateMaxPercent() {
        return bitRateMaxPercent;
    }

    @Override
    public int fpsMinPercent() {
        return fpsMinPercent;
    }

    @Override
    public int audioSampleRate() {
        return audioSampleRate;
    }

    @Override
    public int audioEncodeBitRate() {
        return audioEncodeBitRate;
    }

    @Nullable
    @Override
    public String pushUrlParamOverride() {
        return pushUrlParamOverride;
    }

    @Override
    public String toString() {
        return "PushConfig{"
                + "bitRate=" + bitRate + ", "
                + "bitRateMinPercent=" + bitRateMinPercent + ", "
                + "bitRateMaxPercent=" + bitRateMaxPercent + ", "
                + "fpsMinPercent=" + fpsMinPercent + ", "
                + "audioSampleRate=" + audioSampleRate + ", "
                + "audioEncodeBitRate=" + audioEncodeBitRate + ", "
                + "pushUrlParamOverride=" + pushUrlParamOverride
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PushConfig) {
            PushConfig that = (PushConfig) o;
            // All six ints must match exactly, and pushUrlParamOverride must be equal or null on
            // both sides. Any PushConfig instance can be compared, and null gives false.
            return (this.bitRate == that.bitRate())
                && (this.bitRateMinPercent == that.bitRateMinPercent())
                && (this.bitRateMaxPercent == that.bitRateMaxPercent())
                && (this.fpsMinPercent == that.fpsMinPercent())
                && (this.audioSampleRate == that.audioSampleRate())
                && (this.audioEncodeBitRate == that.audioEncodeBitRate())
                && ((this.pushUrlParamOverride == null) ? (that.pushUrlParamOverride() == null) : this.pushUrlParamOverride.equals(that.pushUrlParamOverride()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by a multiply by 1000003 followed by an XOR. If bitRate is 5, h
        // is 1000006 after the first two steps, and the later multiplies wrap in int.
        int h = 1;
        h *= 1000003;
        h ^= this.bitRate;
        h *= 1000003;
        h ^= this.bitRateMinPercent;
        h *= 1000003;
        h ^= this.bitRateMaxPercent;
        h *= 1000003;
        h ^= this.fpsMinPercent;
        h *= 1000003;
        h ^= this.audioSampleRate;
        h *= 1000003;
        h ^= this.audioEncodeBitRate;
        h *= 1000003;
        // A null override contributes 0, so it hashes the same as an override whose own hashCode
        // is 0, such as the empty string; equals still tells them apart.
        h ^= (this.pushUrlParamOverride == null) ? 0 : this.pushUrlParamOverride.hashCode();
        return h;
    }
}
