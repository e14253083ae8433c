/*
 * Gson-serializable pair of the most recent feed item and most recent game entry. Either one may
 * be null.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.game.GameInfo;

@AutoValue
public abstract class LatestNotice {

    @Nullable
    public abstract FeedInfo latest_feed();

    @Nullable
    public abstract LatestGame latest_game();

    /**
     * Latest game entry: a win count alongside nullable game details, with its own Gson adapter.
     */
    @AutoValue
    public abstract static class LatestGame {

        public abstract int win_count();

        @Nullable
        public abstract GameInfo game_info();

        public static TypeAdapter<LatestGame> typeAdapter(Gson gson) {
            return new AutoValue_LatestNotice_LatestGame.GsonTypeAdapter(gson);
        }
    }

    public static TypeAdapter<LatestNotice> typeAdapter(Gson gson) {
        return new AutoValue_LatestNotice.GsonTypeAdapter(gson);
    }
}
