/*
 * Immutable AutoValue value for a recommended user, read from JSON through Gson. Equality and
 * hashing use only the uid, so collections treat copies with different other fields as the same
 * user.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.user_info.types.ResultLocation;

import org.threeten.bp.ZonedDateTime;

/**
 * Model of recommendation user
 */
@AutoValue
public abstract class RecommendedUser {
    public abstract long uid();

    public abstract String username();

    public abstract String avatar_url();

    public abstract ResultLocation location();

    public abstract boolean is_vip();

    public abstract int gender();

    @Nullable
    public abstract String voice_url();

    @Nullable
    public abstract ZonedDateTime birthday();

    public abstract long room_live_id();

    /**
     * Copies every field except username, which is replaced by the remark. The copy still equals
     * its source, since equality checks only the uid.
     */
    public static RecommendedUser createWithRemark(String remark, RecommendedUser recommendedUser) {
        return new AutoValue_RecommendedUser(
                recommendedUser.uid(),
                remark,
                recommendedUser.avatar_url(),
                recommendedUser.location(),
                recommendedUser.is_vip(),
                recommendedUser.gender(),
                recommendedUser.voice_url(),
                recommendedUser.birthday(),
                recommendedUser.room_live_id()
        );
    }

    public static TypeAdapter<RecommendedUser> typeAdapter(Gson gson) {
        return new AutoValue_RecommendedUser.GsonTypeAdapter(gson);
    }

    @Override
    public boolean equals(Object o) {
        // users are equal when their uids match
        return (o instanceof RecommendedUser) && this.uid() == ((RecommendedUser) o).uid();
    }

    @Override
    public int hashCode() {
        // Folds the uid's high 32 bits into the low ones and XORs the result with 1000003; the
        // compound assignment narrows it to int. For uid 5 the result is 1000003 ^ 5 = 1000006.
        // Because it depends only on the uid, it stays consistent with equals.
        final int hash_const = 1000003;
        int result = hash_const;
        result ^= (this.uid() >>> 32) ^ uid();
        return result;
    }
}
