/*
 * Parcelable, Gson-serializable room ranking entry pairing a BasicUser with a point total and a
 * gift amount, both ints.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class RoomPointRankData implements Parcelable {

    public abstract int point();

    public abstract BasicUser user();

    public abstract int gift_amount();

    public static TypeAdapter<RoomPointRankData> typeAdapter(Gson gson) {
        return new $AutoValue_RoomPointRankData.GsonTypeAdapter(gson);
    }
}
