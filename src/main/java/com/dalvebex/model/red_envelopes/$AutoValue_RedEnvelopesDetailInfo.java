/*
 * Keeps a RedEnvelopesDetailInfo's five values in final fields and returns them from the
 * accessors. toString prints them, equals compares each through the other object's accessors, and
 * hashCode folds in the same five fields in the same order, so objects that are equal share a
 * hash.
 */
package com.dalvebex.model.red_envelopes;

import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

abstract class $AutoValue_RedEnvelopesDetailInfo extends RedEnvelopesDetailInfo {
    private final long id;
    private final int coin_amount;
    private final int count;
    private final boolean can_be_snatched;
    private final ZonedDateTime snatch_at;

    $AutoValue_RedEnvelopesDetailInfo(
            long id,
            int coin_amount,
            int count,
            boolean can_be_snatched,
            @Nullable ZonedDateTime snatch_at) {
        this.id = id;
        this.coin_amount = coin_amount;
        this.count = count;
        this.can_be_snatched = can_be_snatched;
        this.snatch_at = snatch_at;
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
    public boolean can_be_snatched() {
        return this.can_be_snatched;
    }

    @Override
    @Nullable
    public ZonedDateTime snatch_at() {
        return this.snatch_at;
    }

    @Override
    public String toString() {
        return "RedEnvelopesDetailInfo{"
                + "id=" + id
                + ", coin_amount=" + coin_amount
                + ", count=" + count
                + ", can_be_snatched=" + can_be_snatched
                + ", snatch_at=" + snatch_at
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RedEnvelopesDetailInfo) {
            RedEnvelopesDetailInfo that = (RedEnvelopesDetailInfo) o;
            // snatch_at is compared with ZonedDateTime.equals, which also compares the zone, so
            // the same instant held in two different zones makes the objects unequal; null matches
            // only null.
            return (this.id == that.id())
                    && (this.coin_amount == that.coin_amount())
                    && (this.count == that.count())
                    && (this.can_be_snatched == that.can_be_snatched())
                    && ((this.snatch_at == null) ? (that.snatch_at() == null) : this.snatch_at.equals(that.snatch_at()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // id is folded to an int by xoring its upper and lower 32 bits before it is mixed in.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= this.coin_amount;
        h *= 1000003;
        h ^= this.count;
        h *= 1000003;
        // A boolean adds 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        h ^= this.can_be_snatched ? 1231 : 1237;
        h *= 1000003;
        // A null snatch_at adds 0, so it hashes the same as any field that folds to 0.
        h ^= (this.snatch_at == null) ? 0 : this.snatch_at.hashCode();
        return h;
    }
}
