package com.dalvebex.model.user_info;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The signed-in user's charm score of the current month (/users/month_score).
 */
@AutoValue
public abstract class CharmInfo {

    public abstract int month_score();

    public static TypeAdapter<CharmInfo> typeAdapter(Gson gson) {
        return new AutoValue_CharmInfo.GsonTypeAdapter(gson);
    }
}
