package com.dalvebex.model.group;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A chat group. im_group_id is the id of the same group in the chat service; a group of
 * type "family" is a family.
 */
@AutoValue
public abstract class GroupInfo implements GroupInfoModel {

    public abstract long id();

    public abstract long group_id();

    public abstract String im_group_id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String icon_url();

    @Nullable
    public abstract Long owner_uid();

    @Nullable
    public abstract String type();

    public static final String TYPE_FAMILY = "family";

    public static final Factory<GroupInfo> FACTORY = new Factory<>(AutoValue_GroupInfo::new);

    public boolean isFamily() {
        return TYPE_FAMILY.equals(type());
    }

    public static TypeAdapter<GroupInfo> typeAdapter(Gson gson) {
        return new AutoValue_GroupInfo.GsonTypeAdapter(gson);
    }
}
