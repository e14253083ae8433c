package com.dalvebex.model.game.doudizhu;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The signed-in user's Dou Di Zhu score, which the match uses to pair players.
 */
@AutoValue
public abstract class DouDiZhuTalent {

    public abstract int score();

    public static TypeAdapter<DouDiZhuTalent> typeAdapter(Gson gson) {
        return new AutoValue_DouDiZhuTalent.GsonTypeAdapter(gson);
    }
}
