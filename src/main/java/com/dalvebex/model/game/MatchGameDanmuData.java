/*
 * Immutable, Gson-mapped record of one danmu line that nests a DanmuUser and a DanmuGame. Each
 * nested type has its own typeAdapter factory, so the Gson that reads the outer object must
 * resolve those two types as well. Every accessor except DanmuUser.uid is nullable, so each part
 * is checked before use.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A "someone is playing" line pushed over the websocket to the game tab: who, which game, and the
 * room it is played in. Any part may be missing.
 */
@AutoValue
public abstract class MatchGameDanmuData {

    @Nullable
    public abstract DanmuUser user();

    @Nullable
    public abstract DanmuGame game_info();

    /**
     * Boxed Long, so an absent room id can be null instead of reading as 0.
     */
    @Nullable
    public abstract Long room_id();

    @Nullable
    public abstract String room_game_name();

    public static TypeAdapter<MatchGameDanmuData> typeAdapter(Gson gson) {
        return new AutoValue_MatchGameDanmuData.GsonTypeAdapter(gson);
    }

    @AutoValue
    public abstract static class DanmuUser {

        /**
         * Primitive long, so unlike every other field in this file it is never null.
         */
        public abstract long uid();

        @Nullable
        public abstract String username();

        @Nullable
        public abstract String avatar_url();

        public static TypeAdapter<DanmuUser> typeAdapter(Gson gson) {
            return new AutoValue_MatchGameDanmuData_DanmuUser.GsonTypeAdapter(gson);
        }
    }

    @AutoValue
    public abstract static class DanmuGame {

        @Nullable
        public abstract String id();

        @Nullable
        public abstract String name();

        @Nullable
        public abstract String icon_url();

        public static TypeAdapter<DanmuGame> typeAdapter(Gson gson) {
            return new AutoValue_MatchGameDanmuData_DanmuGame.GsonTypeAdapter(gson);
        }
    }
}
