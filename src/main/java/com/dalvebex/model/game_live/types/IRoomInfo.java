package com.dalvebex.model.game_live.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

/**
 * What a room and a room item have in common: which room, whose, and whether it is live
 * (status 1).
 */
public interface IRoomInfo {

    long id();

    long uid();

    @Nullable
    BasicUser user();

    int status();
}
