package com.dalvebex.model.game.doll;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Entry of a game run by a third party (challenge, knockout, doll machine, Dou Di Zhu, Hydzz) as
 * the server describes it; GameData turns it into a tile. fake() stands for "not offered".
 */
@AutoValue
public abstract class OtherGameData {

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String icon_url();

    @Nullable
    public abstract String icon_big_url();

    @Nullable
    public abstract String icon_title_url();

    @Nullable
    public abstract String icon_background_url();

    @Nullable
    public abstract Integer rank();

    @Nullable
    public abstract String game_url();

    @Nullable
    public abstract String game_zip_url();

    @Nullable
    public abstract String to_url();

    @Nullable
    public abstract Long update_timestamp();

    @Nullable
    public abstract String bgm_url();

    public static TypeAdapter<OtherGameData> typeAdapter(Gson gson) {
        return new AutoValue_OtherGameData.GsonTypeAdapter(gson);
    }

    /**
     * The placeholder used when the server offers no such game or the request failed.
     */
    public static OtherGameData fake() {
        return new AutoValue_OtherGameData(null, null, null, null, null, 0, null, null, null, null, null);
    }

    /**
     * False for fake() and for any entry without a name.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(name());
    }
}
