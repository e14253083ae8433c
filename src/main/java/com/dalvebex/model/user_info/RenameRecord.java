/*
 * Immutable AutoValue, Parcelable record of one username change, holding its id, the new name, a
 * day count and the creation time. Two records are equal when their ids match, and the hash is the
 * id's hash, so equals and hashCode agree.
 */
package com.dalvebex.model.user_info;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class RenameRecord implements Parcelable {

    public abstract String id();

    public abstract String username();

    public abstract int continue_days();

    public abstract ZonedDateTime created_at();

    public static TypeAdapter<RenameRecord> typeAdapter(Gson gson) {
        return new $AutoValue_RenameRecord.GsonTypeAdapter(gson);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenameRecord && TextUtils.equals(((RenameRecord) o).id(), this.id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }

}
