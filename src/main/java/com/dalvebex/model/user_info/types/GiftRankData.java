/*
 * Parcelable, Gson-serializable ranking entry that carries the UserInfoModel, VipCheck and
 * ExtraVariable properties plus a coin amount and a gift amount as longs.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class GiftRankData implements UserInfoModel, VipCheck, ExtraVariable, Parcelable {

    public abstract long coin_amount();

    public abstract long gift_amount();

    public static TypeAdapter<GiftRankData> typeAdapter(Gson gson) {
        return new $AutoValue_GiftRankData.GsonTypeAdapter(gson);
    }
}
