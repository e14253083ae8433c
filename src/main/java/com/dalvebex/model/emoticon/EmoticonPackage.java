/*
 * Immutable emoticon package value with nullable id, name, icon URL and emoticon list. Gson reads
 * and writes it through the adapter that typeAdapter returns, and each emoticon in the list is an
 * EmoticonInfo value.
 */
package com.dalvebex.model.emoticon;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A package of emoticons the user can send (/common/emoticons).
 */
@AutoValue
public abstract class EmoticonPackage {

    @Nullable
    public abstract String id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String icon_url();

    @Nullable
    public abstract List<EmoticonInfo> emoticons();

    public static TypeAdapter<EmoticonPackage> typeAdapter(Gson gson) {
        return new AutoValue_EmoticonPackage.GsonTypeAdapter(gson);
    }
}
