package com.dalvebex.model.game_live;

import android.os.Parcelable;

import com.dalvebex.model.gift.LuckyGift;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * Lucky gifts won on every seat of a party room by one gift sent to all seats.
 */
@AutoValue
public abstract class AllSeatLuckyGiftResult implements Parcelable {

    public abstract List<LuckyGift> all_seat_lucky_gift();

    public static TypeAdapter<AllSeatLuckyGiftResult> typeAdapter(Gson gson) {
        return new $AutoValue_AllSeatLuckyGiftResult.GsonTypeAdapter(gson);
    }
}
