package com.dalvebex.model.contact.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A user found in the phone's contacts, with the name the contact is saved under.
 */
@AutoValue
public abstract class ContactUser {

    public abstract long friend_uid();

    @Nullable
    public abstract BasicUser user();

    @Nullable
    public abstract String contact_name();

    public static TypeAdapter<ContactUser> typeAdapter(Gson gson) {
        return new AutoValue_ContactUser.GsonTypeAdapter(gson);
    }
}
