/*
 * Stores the four RedEnvelopeSnatchIMInfo values unchanged in final fields. toString, equals and
 * hashCode all work from those same four fields, so two instances that compare equal also hash
 * alike.
 */
package com.dalvebex.model.red_envelopes;

import android.support.annotation.Nullable;

abstract class $AutoValue_RedEnvelopeSnatchIMInfo extends RedEnvelopeSnatchIMInfo {
    private final long id;
    private final long uid;
    private final String username;
    private final int coin_amount;

    $AutoValue_RedEnvelopeSnatchIMInfo(
            long id,
            long uid,
            @Nullable String username,
            int coin_amount) {
        this.id = id;
        this.uid = uid;
        this.username = username;
        this.coin_amount = coin_amount;
    }

    @Override
    public long id() {
        return this.id;
    }

    @Override
    public long uid() {
        return this.uid;
    }

    @Override
    @Nullable
    public String username() {
        return this.username;
    }

    @Override
    public int coin_amount() {
        return this.coin_amount;
    }

    @Override
    public String toString() {
        return "RedEnvelopeSnatchIMInfo{"
                + "id=" + id
                + ", uid=" + uid
                + ", username=" + username
                + ", coin_amount=" + coin_amount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The other object is read only through its accessors, so any RedEnvelopeSnatchIMInfo can
        // be equal; a null username matches only a null username.
        if (o instanceof RedEnvelopeSnatchIMInfo) {
            RedEnvelopeSnatchIMInfo that = (RedEnvelopeSnatchIMInfo) o;
            return (this.id == that.id())
                    && (this.uid == that.uid())
                    && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
                    && (this.coin_amount == that.coin_amount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field in turn multiplies by 1000003 and xors the field in. id
        // and uid are each folded from long to int by xoring their 32-bit halves, so uid 7 adds 7,
        // and a null username adds 0.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        h ^= (this.username == null) ? 0 : this.username.hashCode();
        h *= 1000003;
        h ^= this.coin_amount;
        return h;
    }
}
