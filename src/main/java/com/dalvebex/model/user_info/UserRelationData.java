/*
 * Immutable, Parcelable record of one of the user's relationships, identified by its id, with an
 * optional tag and partner user and a remaining time in seconds.
 */
package com.dalvebex.model.user_info;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.user_info.types.BasicUser;

@AutoValue
public abstract class UserRelationData  implements Parcelable {

    public abstract String id();

    @Nullable
    public abstract String tag();

    public abstract long remain_seconds();

    @Nullable
    public abstract BasicUser with_user();

    /**
     * Equality looks only at id. Two records with the same id but a different tag or
     * remain_seconds count as equal, for example in a List.contains check. id() must not be null.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof UserRelationData) {
            return id().equals(((UserRelationData) obj).id());
        }
        return false;
    }

    /**
     * Hashes only id, which keeps it consistent with equals for HashSet and HashMap use.
     */
    @Override
    public int hashCode() {
        return id().hashCode();
    }

    public static TypeAdapter<UserRelationData> typeAdapter(Gson gson) {
        return new $AutoValue_UserRelationData.GsonTypeAdapter(gson);
    }
}
