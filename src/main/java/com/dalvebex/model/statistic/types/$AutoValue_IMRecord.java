/*
 * Holds the thirteen properties of an IMRecord in final fields and defines value equality over all
 * of them. to_uid is the only primitive, so it can never be null; every other property is a
 * nullable reference. Equality, hashing and the text form each walk the properties in the same
 * declaration order. AutoValue_IMRecord supplies the concrete class that the JSON adapter
 * instantiates.
 */
package com.dalvebex.model.statistic.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_IMRecord extends IMRecord {
    private final String action;
    /**
     * Cannot be null, unlike every other field; the JSON adapter falls back to 0 when the key is
     * absent.
     */
    private final long to_uid;
    private final String refer;
    private final Long group_id;
    private final Integer duration;
    private final Integer message_type;
    private final Integer direction;
    private final Integer type_index;
    private final String value;
    private final Integer gift_id;
    private final String gift_name;
    private final String gift_from;
    private final Long uid;

    /**
     * Stores each argument as given, with no null or range checks; null is accepted for every
     * reference parameter.
     */
    $AutoValue_IMRecord(
            @Nullable String action,
            long to_uid,
            @Nullable String refer,
            @Nullable Long group_id,
            @Nullable Integer duration,
            @Nullable Integer message_type,
            @Nullable Integer direction,
            @Nullable Integer type_index,
            @Nullable String value,
            @Nullable Integer gift_id,
            @Nullable String gift_name,
            @Nullable String gift_from,
            @Nullable Long uid) {
        this.action = action;
        this.to_uid = to_uid;
        this.refer = refer;
        this.group_id = group_id;
        this.duration = duration;
        this.message_type = message_type;
        this.direction = direction;
        this.type_index = type_index;
        this.value = value;
        this.gift_id = gift_id;
        this.gift_name = gift_name;
        this.gift_from = gift_from;
        this.uid = uid;
    }

    @Override
    @Nullable
    public String action() {
        return this.action;
    }

    @Override
    public long to_uid() {
        return this.to_uid;
    }

    @Override
    @Nullable
    public String refer() {
        return this.refer;
    }

    @Override
    @Nullable
    public Long group_id() {
        return this.group_id;
    }

    @Override
    @Nullable
    public Integer duration() {
        return this.duration;
    }

    @Override
    @Nullable
    public Integer message_type() {
        return this.message_type;
    }

    @Override
    @Nullable
    public Integer direction() {
        return this.direction;
    }

    @Override
    @Nullable
    public Integer type_index() {
        return this.type_index;
    }

    @Override
    @Nullable
    public String value() {
        return this.value;
    }

    @Override
    @Nullable
    public Integer gift_id() {
        return this.gift_id;
    }

    @Override
    @Nullable
    public String gift_name() {
        return this.gift_name;
    }

    @Override
    @Nullable
    public String gift_from() {
        return this.gift_from;
    }

    @Override
    @Nullable
    public Long uid() {
        return this.uid;
    }

    @Override
    public String toString() {
        // Null properties print as the word null, so a record with only to_uid set to 7 renders as
        // IMRecord{action=null, to_uid=7, refer=null, and so on.
        return "IMRecord{"
                + "action=" + action
                + ", to_uid=" + to_uid
                + ", refer=" + refer
                + ", group_id=" + group_id
                + ", duration=" + duration
                + ", message_type=" + message_type
                + ", direction=" + direction
                + ", type_index=" + type_index
                + ", value=" + value
                + ", gift_id=" + gift_id
                + ", gift_name=" + gift_name
                + ", gift_from=" + gift_from
                + ", uid=" + uid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any IMRecord, not only this class, and reads the other side through its
        // accessors; each reference property is compared null-safely and to_uid with ==, and the
        // first mismatch ends the comparison.
        if (o instanceof IMRecord) {
            IMRecord that = (IMRecord) o;
            return ((this.action == null) ? (that.action() == null) : this.action.equals(that.action()))
                    && (this.to_uid == that.to_uid())
                    && ((this.refer == null) ? (that.refer() == null) : this.refer.equals(that.refer()))
                    && ((this.group_id == null) ? (that.group_id() == null) : this.group_id.equals(that.group_id()))
                    && ((this.duration == null) ? (that.duration() == null) : this.duration.equals(that.duration()))
                    && ((this.message_type == null) ? (that.message_type() == null) : this.message_type.equals(that.message_type()))
                    && ((this.direction == null) ? (that.direction() == null) : this.direction.equals(that.direction()))
                    && ((this.type_index == null) ? (that.type_index() == null) : this.type_index.equals(that.type_index()))
                    && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
                    && ((this.gift_id == null) ? (that.gift_id() == null) : this.gift_id.equals(that.gift_id()))
                    && ((this.gift_name == null) ? (that.gift_name() == null) : this.gift_name.equals(that.gift_name()))
                    && ((this.gift_from == null) ? (that.gift_from() == null) : this.gift_from.equals(that.gift_from()))
                    && ((this.uid == null) ? (that.uid() == null) : this.uid.equals(that.uid()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next property's hash, with 0 for null,
        // so hashCode agrees with equals: equal records feed the same thirteen values in the same
        // order.
        int h = 1;
        h *= 1000003;
        h ^= (this.action == null) ? 0 : this.action.hashCode();
        h *= 1000003;
        // Folds the 64-bit to_uid into 32 bits the way Long.hashCode does: 5 gives 5, while
        // 4294967296 (1 shifted left 32) gives 1 because its high word is XORed into the low word
        // before the cast.
        h ^= (int) ((this.to_uid >>> 32) ^ this.to_uid);
        h *= 1000003;
        h ^= (this.refer == null) ? 0 : this.refer.hashCode();
        h *= 1000003;
        h ^= (this.group_id == null) ? 0 : this.group_id.hashCode();
        h *= 1000003;
        h ^= (this.duration == null) ? 0 : this.duration.hashCode();
        h *= 1000003;
        h ^= (this.message_type == null) ? 0 : this.message_type.hashCode();
        h *= 1000003;
        h ^= (this.direction == null) ? 0 : this.direction.hashCode();
        h *= 1000003;
        h ^= (this.type_index == null) ? 0 : this.type_index.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        h *= 1000003;
        h ^= (this.gift_id == null) ? 0 : this.gift_id.hashCode();
        h *= 1000003;
        h ^= (this.gift_name == null) ? 0 : this.gift_name.hashCode();
        h *= 1000003;
        h ^= (this.gift_from == null) ? 0 : this.gift_from.hashCode();
        h *= 1000003;
        h ^= (this.uid == null) ? 0 : this.uid.hashCode();
        return h;
    }
}
