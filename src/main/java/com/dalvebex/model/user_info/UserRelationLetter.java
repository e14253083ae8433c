/*
 * Immutable, Parcelable relationship letter with an id, a day count, a name and an icon URL.
 * AutoValue rejects null for any of the string fields, and JSON is read through the generated Gson
 * adapter.
 */
package com.dalvebex.model.user_info;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UserRelationLetter implements Parcelable {

    public abstract String id();

    public abstract int days();

    public abstract String name();

    public abstract String icon_url();

    public static TypeAdapter<UserRelationLetter> typeAdapter(Gson gson) {
        return new $AutoValue_UserRelationLetter.GsonTypeAdapter(gson);
    }
}
