/*
 * Gson-serializable request body holding the game voice and location-sharing settings as ints.
 */
package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PatchSetting {

    public abstract int game_voice();

    public abstract int share_location();

    /**
     * Stores both values as given, with no range check on either int.
     */
    public static PatchSetting create(int game_voice, int share_location) {
        return new AutoValue_PatchSetting(game_voice, share_location);
    }

    public static TypeAdapter<PatchSetting> typeAdapter(Gson gson) {
        return new AutoValue_PatchSetting.GsonTypeAdapter(gson);
    }
}
