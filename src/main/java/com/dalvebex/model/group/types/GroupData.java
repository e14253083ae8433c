/*
 * Declares GroupData's five properties, leaving storage, equality and JSON handling to the
 * AutoValue classes, and adds isFamily on top of type.
 */
package com.dalvebex.model.group.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A group as lists and cards show it.
 */
@AutoValue
public abstract class GroupData {

    public abstract long id();

    public abstract long group_id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String icon_url();

    @Nullable
    public abstract String type();

    public boolean isFamily() {
        // The constant comes first so a null type gives false instead of throwing; the match is
        // case-sensitive, so "Family" gives false.
        return "family".equals(type());
    }

    public static TypeAdapter<GroupData> typeAdapter(Gson gson) {
        return new AutoValue_GroupData.GsonTypeAdapter(gson);
    }
}
