package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * Answer to giving a gift: the lucky gifts it drew, if any.
 */
@AutoValue
public abstract class LuckyGiftResult {

    @Nullable
    public abstract List<LuckyGift> lucky_gifts();

    public static TypeAdapter<LuckyGiftResult> typeAdapter(Gson gson) {
        return new AutoValue_LuckyGiftResult.GsonTypeAdapter(gson);
    }
}
