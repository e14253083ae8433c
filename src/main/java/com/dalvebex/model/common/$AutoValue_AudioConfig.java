/*
 * The value base for AudioConfig: four ints compared by value and mixed into a hash in declaration
 * order. The constructor applies no range checks, so zero or negative values are kept exactly as
 * passed.
 */
package com.dalvebex.model.common;

abstract class $AutoValue_AudioConfig extends AudioConfig {
    private final int audioSampleRate;
    private final int audioEncodeBitRate;
    private final int maxDuration;
    private final int targetDuration;

    $AutoValue_AudioConfig(
            int audioSampleRate,
            int audioEncodeBitRate,
            int maxDuration,
            int targetDuration) {
        this.audioSampleRate = audioSampleRate;
        this.audioEncodeBitRate = audioEncodeBitRate;
        this.maxDuration = maxDuration;
        this.targetDuration = targetDuration;
    }

    @Override
    public int audioSampleRate() {
        return audioSampleRate;
    }

    @Override
    public int audioEncodeBitRate() {
        return audioEncodeBitRate;
    }

    @Override
    public int maxDuration() {
        return maxDuration;
    }

    @Override
    public int targetDuration() {
        return targetDuration;
    }

    @Override
    public String toString() {
        return "AudioConfig{"
                + "audioSampleRate=" + audioSampleRate + ", "
                + "audioEncodeBitRate=" + audioEncodeBitRate + ", "
                + "maxDuration=" + maxDuration + ", "
                + "targetDuration=" + targetDuration
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AudioConfig) {
            AudioConfig that = (AudioConfig) o;
            // All four fields are primitive, so == compares them by value with no null handling.
            // The chain stops at the first difference.
            return (this.audioSampleRate == that.audioSampleRate())
                && (this.audioEncodeBitRate == that.audioEncodeBitRate())
                && (this.maxDuration == that.maxDuration())
                && (this.targetDuration == that.targetDuration());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field the running value is multiplied by 1000003 and then xored with the int
        // itself. Because a multiplication separates each field, the same number in a different
        // field mixes differently. The arithmetic wraps on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= this.audioSampleRate;
        h *= 1000003;
        h ^= this.audioEncodeBitRate;
        h *= 1000003;
        h ^= this.maxDuration;
        h *= 1000003;
        h ^= this.targetDuration;
        return h;
    }
}
