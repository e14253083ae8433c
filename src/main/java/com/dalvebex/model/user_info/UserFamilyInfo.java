/*
 * Immutable value read from JSON for a user's family group. It carries the GroupInfoModel data
 * plus an owner and a title icon URL, and either of those two may be null.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.group.GroupInfoModel;
import com.dalvebex.model.user_info.types.BasicUser;

@AutoValue
public abstract class UserFamilyInfo implements GroupInfoModel {

    @Nullable
    public abstract BasicUser owner_user();

    @Nullable
    public abstract String title_icon_url();

    /**
     * Returns the AutoValue-generated Gson adapter, through which JSON for this type is turned
     * into instances.
     */
    public static TypeAdapter<UserFamilyInfo> typeAdapter(Gson gson) {
        return new AutoValue_UserFamilyInfo.GsonTypeAdapter(gson);
    }
}
