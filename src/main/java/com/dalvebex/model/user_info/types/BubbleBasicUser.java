/*
 * Abstract user model that carries relationship, VIP and extra profile data, plus four nullable
 * extras: tags, a BubbleLocation, often played games and a BubbleResult; typeAdapter hands Gson
 * the adapter nested in $AutoValue_BubbleBasicUser.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.common.BubbleResult;

import java.util.List;

/**
 * A User add following:
 * 1. relationship between login user and user
 * 2. location of user
 */
public abstract class BubbleBasicUser implements UserInfoModel, RelationshipInfo, VipCheck, ExtraVariable, Parcelable {

    public static TypeAdapter<BubbleBasicUser> typeAdapter(Gson gson) {
        return new $AutoValue_BubbleBasicUser.GsonTypeAdapter(gson);
    }

    @Nullable
    public abstract List<String> tags();

    @Nullable
    public abstract BubbleLocation location();

    @Nullable
    public abstract List<String> often_play_games();

    @Nullable
    public abstract BubbleResult bubble();

}
