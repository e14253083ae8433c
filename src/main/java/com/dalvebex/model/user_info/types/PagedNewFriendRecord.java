package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * One page of new-friend records. next is the number of the following page; 0 or below means this was the
 * last page.
 */
@AutoValue
public abstract class PagedNewFriendRecord {

    public abstract int next();

    public abstract List<ApiNewFriendRecord> data();

    public static TypeAdapter<PagedNewFriendRecord> typeAdapter(Gson gson) {
        return new AutoValue_PagedNewFriendRecord.GsonTypeAdapter(gson);
    }
}
