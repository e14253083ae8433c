/*
 * Holds the ten properties of an IMRecords summary in final fields and defines value equality over
 * them. Apart from to_uid, a nullable string, every property is a primitive, so equals compares
 * them with == and hashCode mixes them in directly. AutoValue_IMRecords supplies the concrete
 * class that the JSON adapter instantiates.
 */
package com.dalvebex.model.statistic.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_IMRecords extends IMRecords {
    private final long from_uid;
    /**
     * Here the recipient is a nullable string, whereas IMRecord keeps to_uid as a long; each JSON
     * adapter reads and writes its own type accordingly.
     */
    private final String to_uid;
    private final int duration;
    private final int receive_image_count;
    private final int receive_txt_count;
    private final int receive_voice_count;
    private final int send_image_count;
    private final int send_txt_count;
    private final int send_voice_count;
    private final int double_game_count;

    /**
     * Stores the arguments unchecked; counts and duration may be negative or zero as given.
     */
    $AutoValue_IMRecords(
            long from_uid,
            @Nullable String to_uid,
            int duration,
            int receive_image_count,
            int receive_txt_count,
            int receive_voice_count,
            int send_image_count,
            int send_txt_count,
            int send_voice_count,
            int double_game_count) {
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.duration = duration;
        this.receive_image_count = receive_image_count;
        this.receive_txt_count = receive_txt_count;
        this.receive_voice_count = receive_voice_count;
        this.send_image_count = send_image_count;
        this.send_txt_count = send_txt_count;
        this.send_voice_count = send_voice_count;
        this.double_game_count = double_game_count;
    }

    @Override
    public long from_uid() {
        return this.from_uid;
    }

    @Override
    @Nullable
    public String to_uid() {
        return this.to_uid;
    }

    @Override
    public int duration() {
        return this.duration;
    }

    @Override
    public int receive_image_count() {
        return this.receive_image_count;
    }

    @Override
    public int receive_txt_count() {
        return this.receive_txt_count;
    }

    @Override
    public int receive_voice_count() {
        return this.receive_voice_count;
    }

    @Override
    public int send_image_count() {
        return this.send_image_count;
    }

    @Override
    public int send_txt_count() {
        return this.send_txt_count;
    }

    @Override
    public int send_voice_count() {
        return this.send_voice_count;
    }

    @Override
    public int double_game_count() {
        return this.double_game_count;
    }

    @Override
    public String toString() {
        // Prints every property in declaration order, with a null to_uid shown as the word null.
        return "IMRecords{"
                + "from_uid=" + from_uid
                + ", to_uid=" + to_uid
                + ", duration=" + duration
                + ", receive_image_count=" + receive_image_count
                + ", receive_txt_count=" + receive_txt_count
                + ", receive_voice_count=" + receive_voice_count
                + ", send_image_count=" + send_image_count
                + ", send_txt_count=" + send_txt_count
                + ", send_voice_count=" + send_voice_count
                + ", double_game_count=" + double_game_count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof IMRecords) {
            IMRecords that = (IMRecords) o;
            // Any IMRecords is accepted and read through its accessors; only to_uid needs the
            // null-safe branch, and the checks stop at the first difference.
            return (this.from_uid == that.from_uid())
                    && ((this.to_uid == null) ? (that.to_uid() == null) : this.to_uid.equals(that.to_uid()))
                    && (this.duration == that.duration())
                    && (this.receive_image_count == that.receive_image_count())
                    && (this.receive_txt_count == that.receive_txt_count())
                    && (this.receive_voice_count == that.receive_voice_count())
                    && (this.send_image_count == that.send_image_count())
                    && (this.send_txt_count == that.send_txt_count())
                    && (this.send_voice_count == that.send_voice_count())
                    && (this.double_game_count == that.double_game_count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply by 1000003, then XOR the next value, once per property; int fields serve as
        // their own hash, so a count of 3 XORs in exactly 3.
        int h = 1;
        h *= 1000003;
        // Same fold as Long.hashCode: from_uid 4294967297 has high word 1 and low word 1, which
        // XOR to 0.
        h ^= (int) ((this.from_uid >>> 32) ^ this.from_uid);
        h *= 1000003;
        h ^= (this.to_uid == null) ? 0 : this.to_uid.hashCode();
        h *= 1000003;
        h ^= this.duration;
        h *= 1000003;
        h ^= this.receive_image_count;
        h *= 1000003;
        h ^= this.receive_txt_count;
        h *= 1000003;
        h ^= this.receive_voice_count;
        h *= 1000003;
        h ^= this.send_image_count;
        h *= 1000003;
        h ^= this.send_txt_count;
        h *= 1000003;
        h ^= this.send_voice_count;
        h *= 1000003;
        h ^= this.double_game_count;
        return h;
    }
}
