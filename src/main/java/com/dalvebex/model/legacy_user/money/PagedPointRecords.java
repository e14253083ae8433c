package com.dalvebex.model.legacy_user.money;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A page of point or coin records. next <= 0 means there is no further page.
 */
@AutoValue
public abstract class PagedPointRecords {

    public abstract int next();

    @Nullable
    public abstract List<PointRecord> data();

    public static TypeAdapter<PagedPointRecords> typeAdapter(Gson gson) {
        return new AutoValue_PagedPointRecords.GsonTypeAdapter(gson);
    }
}
