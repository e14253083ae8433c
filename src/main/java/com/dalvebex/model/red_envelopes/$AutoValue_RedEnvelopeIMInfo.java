/*
 * Holds the four RedEnvelopeIMInfo values in final fields and gives them value semantics. toString
 * lists every field, equals compares field by field through the other object's accessors, and
 * hashCode mixes the same fields, so equal objects hash alike.
 */
package com.dalvebex.model.red_envelopes;

import android.support.annotation.Nullable;

abstract class $AutoValue_RedEnvelopeIMInfo extends RedEnvelopeIMInfo {
    private final long id;
    private final int coin_amount;
    private final int count;
    private final String desc;

    $AutoValue_RedEnvelopeIMInfo(
            long id,
            int coin_amount,
            int count,
            @Nullable String desc) {
        this.id = id;
        this.coin_amount = coin_amount;
        this.count = count;
        this.desc = desc;
    }

    @Override
    public long id() {
        return this.id;
    }

    @Override
    public int coin_amount() {
        return this.coin_amount;
    }

    @Override
    public int count() {
        return this.count;
    }

    @Override
    @Nullable
    public String desc() {
        return this.desc;
    }

    @Override
    public String toString() {
        return "RedEnvelopeIMInfo{"
                + "id=" + id
                + ", coin_amount=" + coin_amount
                + ", count=" + count
                + ", desc=" + desc
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RedEnvelopeIMInfo implementation can compare equal, since the other side is read
        // only through its accessors; desc matches when both are null or both are equal strings.
        if (o instanceof RedEnvelopeIMInfo) {
            RedEnvelopeIMInfo that = (RedEnvelopeIMInfo) o;
            return (this.id == that.id())
                    && (this.coin_amount == that.coin_amount())
                    && (this.count == that.count())
                    && ((this.desc == null) ? (that.desc() == null) : this.desc.equals(that.desc()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The long id is folded to an int by xoring its high and low halves, e.g. id 4294967297
        // (2^32+1) folds to 0, the same as id 0.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= this.coin_amount;
        h *= 1000003;
        h ^= this.count;
        h *= 1000003;
        h ^= (this.desc == null) ? 0 : this.desc.hashCode();
        return h;
    }
}
