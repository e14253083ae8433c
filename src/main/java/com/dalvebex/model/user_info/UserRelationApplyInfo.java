/*
 * Immutable, Parcelable record of one relationship application, read from JSON by the generated
 * Gson adapter. It holds the applicant and target uids, a status code, the application id, a tag
 * and the attached letter. Only the two user objects may be null, and AutoValue rejects null for
 * the other reference fields.
 */
package com.dalvebex.model.user_info;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.user_info.types.BasicUser;

@AutoValue
public abstract class UserRelationApplyInfo implements Parcelable {

    public abstract long apply_uid();

    public abstract long target_uid();

    public abstract int status();

    public abstract String id();

    public abstract String tag();

    public abstract UserRelationLetter letter();

    @Nullable
    public abstract BasicUser apply_user();

    @Nullable
    public abstract BasicUser target_user();

    public static TypeAdapter<UserRelationApplyInfo> typeAdapter(Gson gson) {
        return new $AutoValue_UserRelationApplyInfo.GsonTypeAdapter(gson);
    }
}
