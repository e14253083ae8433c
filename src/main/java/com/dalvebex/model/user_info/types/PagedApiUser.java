package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * One page of users. next is the number of the following page; 0 or below means this was the
 * last page.
 */
@AutoValue
public abstract class PagedApiUser {

    public abstract int next();

    public abstract List<ApiUser> data();

    public static TypeAdapter<PagedApiUser> typeAdapter(Gson gson) {
        return new AutoValue_PagedApiUser.GsonTypeAdapter(gson);
    }
}
