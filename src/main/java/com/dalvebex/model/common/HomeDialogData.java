package com.dalvebex.model.common;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The activity dialog shown once on the home page; a dialog is told apart by its id.
 */
@AutoValue
public abstract class HomeDialogData implements Parcelable {

    public abstract String id();

    @Nullable
    public abstract String icon();

    @Nullable
    public abstract String url();

    public static TypeAdapter<HomeDialogData> typeAdapter(Gson gson) {
        return new $AutoValue_HomeDialogData.GsonTypeAdapter(gson);
    }
}
