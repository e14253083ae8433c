package com.dalvebex.model.game_live;

import android.os.Parcelable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * One side's standing in a gift fight: the user and the score the gifts gave.
 */
@AutoValue
public abstract class PkRankData implements Parcelable {

    public abstract BasicUser user();

    public abstract int score();

    public static TypeAdapter<PkRankData> typeAdapter(Gson gson) {
        return new $AutoValue_PkRankData.GsonTypeAdapter(gson);
    }
}
