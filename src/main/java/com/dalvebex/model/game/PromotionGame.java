/*
 * Immutable, Gson-mapped description of a promoted game, made only of nullable accessors with no
 * logic of its own. The flags and the position are boxed, so an absent is_new, is_recommend,
 * send_params or position is null rather than false or 0, and null needs its own handling.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A game tile promoted from the server, shown on the game pages as a GameData
 * (GameData.createFromPromotionPageGame / createFromPromotionPageMore).
 */
@AutoValue
public abstract class PromotionGame {

    @Nullable
    public abstract String id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String to_url_android();

    @Nullable
    public abstract String icon_url();

    @Nullable
    public abstract String icon_square_url();

    @Nullable
    public abstract String description();

    @Nullable
    public abstract String background_url();

    @Nullable
    public abstract Boolean send_params();

    @Nullable
    public abstract Integer position();

    @Nullable
    public abstract Boolean is_new();

    @Nullable
    public abstract Boolean is_recommend();

    /**
     * exp and clc are kept as raw strings; nothing in this class parses or checks them.
     */
    @Nullable
    public abstract String exp();

    @Nullable
    public abstract String clc();

    public static TypeAdapter<PromotionGame> typeAdapter(Gson gson) {
        return new AutoValue_PromotionGame.GsonTypeAdapter(gson);
    }
}
