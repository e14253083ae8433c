/*
 * Stores a DbLocation in a SQLDelight text column as JSON, using the injected Gson in both
 * directions, so the stored text is whatever that Gson's DbLocation adapter writes and decode
 * relies on reading the same form back.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.squareup.sqldelight.ColumnAdapter;

public class DbLocationAdapter implements ColumnAdapter<DbLocation, String> {

    private final Gson mGson;

    public DbLocationAdapter(Gson gson) {
        mGson = gson;
    }

    @Override
    @NonNull
    public DbLocation decode(String databaseValue) {
        return mGson.fromJson(databaseValue, new TypeToken<DbLocation>() {
        }.getType());
    }

    @Override
    public String encode(@NonNull DbLocation value) {
        return mGson.toJson(value);
    }
}
