/*
 * Abstract value of two boolean flags, plus a factory that builds its Gson TypeAdapter around the
 * given Gson.
 */
package com.dalvebex.model.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class AuthenticationConfig {

    public abstract boolean double_game();

    public abstract boolean room_seat_up();

    public static TypeAdapter<AuthenticationConfig> typeAdapter(Gson gson) {
        return new AutoValue_AuthenticationConfig.GsonTypeAdapter(gson);
    }
}
