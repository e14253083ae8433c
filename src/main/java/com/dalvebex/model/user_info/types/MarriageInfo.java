/*
 * Parcelable, Gson-serializable entry with an int id and a description. Its identity rests on the
 * id alone.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class MarriageInfo implements Parcelable {

    public abstract int id();

    public abstract String desc();

    /**
     * Two entries are equal when their ids match, even if their desc values differ. hashCode
     * returns the id so hashing stays consistent with this.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return (obj instanceof MarriageInfo) && (((MarriageInfo) obj).id() == id());
    }

    @Override
    public int hashCode() {
        return id();
    }

    /**
     * Builds an entry with an empty desc. Because equality ignores desc, it matches any real entry
     * with the same id, for example fake(3) in a list lookup.
     */
    public static MarriageInfo fake(int id) {
        return new AutoValue_MarriageInfo(id, "");
    }

    public static TypeAdapter<MarriageInfo> typeAdapter(Gson gson) {
        return new $AutoValue_MarriageInfo.GsonTypeAdapter(gson);
    }
}
