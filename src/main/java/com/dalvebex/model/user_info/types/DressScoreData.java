/*
 * Parcelable pair of long values, a dress score and a total dress score, converted through the
 * Gson adapter that typeAdapter returns.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class DressScoreData implements Parcelable {

    public static TypeAdapter<DressScoreData> typeAdapter(Gson gson) {
        return new $AutoValue_DressScoreData.GsonTypeAdapter(gson);
    }

    public abstract long dress_score();

    public abstract long total_dress_score();
}
