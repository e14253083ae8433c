/*
 * Withdrawal result holding an id, a point amount, a channel and a nullable status; its JSON form
 * comes from the nested adapter of AutoValue_WithdrawRecord.
 */
package com.dalvebex.model.legacy_user.money;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The withdrawal created by POST /withdrawals.
 */
@AutoValue
public abstract class WithdrawRecord {

    public abstract long id();

    public abstract int point_amount();

    public abstract int channel();

    @Nullable
    public abstract String status();

    /**
     * Each call builds a new adapter bound to the Gson passed in.
     */
    public static TypeAdapter<WithdrawRecord> typeAdapter(Gson gson) {
        return new AutoValue_WithdrawRecord.GsonTypeAdapter(gson);
    }
}
