/*
 * Mini card value with nullable user fields and games list; instances come from create or from the
 * Gson adapter.
 */
package com.dalvebex.model.minicard;

import android.support.annotation.Nullable;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A small user card shown at the top of a chat: the user and games both like to play.
 */
@AutoValue
public abstract class MiniCardInfo {

    public abstract long uid();

    @Nullable
    public abstract String username();

    @Nullable
    public abstract String avatar_url();

    public abstract int gender();

    @Nullable
    public abstract String signature();

    @Nullable
    public abstract List<GameInfo> games();

    /**
     * Copies uid, username, avatar_url, gender and signature from the user model and attaches the
     * games list as given. user must not be null, since its accessors are called; games may be
     * null.
     */
    public static MiniCardInfo create(UserInfoModel user, List<GameInfo> games) {
        return new AutoValue_MiniCardInfo(user.uid(), user.username(), user.avatar_url(), user.gender(),
                user.signature(), games);
    }

    /**
     * Each call builds a new adapter bound to the Gson passed in.
     */
    public static TypeAdapter<MiniCardInfo> typeAdapter(Gson gson) {
        return new AutoValue_MiniCardInfo.GsonTypeAdapter(gson);
    }
}
