/*
 * Holds fifteen optional String values as an immutable AutoValue type. Code makes one with
 * builder(), calls any of the Builder setters, then build(). typeAdapter(Gson) supplies the Gson
 * adapter that reads and writes the type. Flags and counts such as isVip, openMusic and nameLength
 * are Strings too, so callers pass them as text.
 */
package com.dalvebex.model.game.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * What a multi-player H5 game asks of the app about the player and its game server, written as JSON
 * with these names as keys.
 */
@AutoValue
public abstract class GameServerParam {

    @Nullable
    public abstract String iconUrl();

    @Nullable
    public abstract String nickname();

    @Nullable
    public abstract String userId();

    @Nullable
    public abstract String tzId();

    @Nullable
    public abstract String gameId();

    /**
     * Typed as String, not boolean, so no true/false conversion happens in this class.
     */
    @Nullable
    public abstract String isVip();

    @Nullable
    public abstract String cacert();

    @Nullable
    public abstract String serverUrl();

    @Nullable
    public abstract String liveMode();

    @Nullable
    public abstract String sex();

    @Nullable
    public abstract String openMusic();

    @Nullable
    public abstract String nameLength();

    @Nullable
    public abstract String appVersion();

    @Nullable
    public abstract String version();

    @Nullable
    public abstract String token();

    /**
     * Each call creates a new adapter tied to the Gson given; register it with that Gson so this
     * type can be read and written.
     */
    public static TypeAdapter<GameServerParam> typeAdapter(Gson gson) {
        return new AutoValue_GameServerParam.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder iconUrl(String iconUrl);

        public abstract Builder nickname(String nickname);

        public abstract Builder userId(String userId);

        public abstract Builder tzId(String tzId);

        public abstract Builder gameId(String gameId);

        public abstract Builder isVip(String isVip);

        public abstract Builder cacert(String cacert);

        public abstract Builder serverUrl(String serverUrl);

        public abstract Builder liveMode(String liveMode);

        public abstract Builder sex(String sex);

        public abstract Builder openMusic(String openMusic);

        public abstract Builder nameLength(String nameLength);

        public abstract Builder appVersion(String appVersion);

        public abstract Builder version(String version);

        public abstract Builder token(String token);

        public abstract GameServerParam build();
    }

    /**
     * Starts with no property set; setters can be chained before build().
     */
    public static Builder builder() {
        return new AutoValue_GameServerParam.Builder();
    }
}
