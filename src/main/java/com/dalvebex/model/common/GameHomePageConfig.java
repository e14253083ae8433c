package com.dalvebex.model.common;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * What the server sets for the game home page: its banners.
 */
@AutoValue
public abstract class GameHomePageConfig {

    public abstract List<BannerInfo> homepage_banner();

    public static TypeAdapter<GameHomePageConfig> typeAdapter(Gson gson) {
        return new AutoValue_GameHomePageConfig.GsonTypeAdapter(gson);
    }
}
