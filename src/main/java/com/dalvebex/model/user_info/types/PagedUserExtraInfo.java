package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * One page of remarks. next is the number of the following page; 0 or below means this was the
 * last page.
 */
@AutoValue
public abstract class PagedUserExtraInfo {

    public abstract int next();

    public abstract List<UserExtraInfo> data();

    public static TypeAdapter<PagedUserExtraInfo> typeAdapter(Gson gson) {
        return new AutoValue_PagedUserExtraInfo.GsonTypeAdapter(gson);
    }
}
