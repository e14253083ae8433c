/*
 * Parcelable, Gson-serializable list of MarriageInfo entries together with an int named using.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class MarriageData implements Parcelable {

    public abstract int using();

    public abstract List<MarriageInfo> list();

    public static TypeAdapter<MarriageData> typeAdapter(Gson gson) {
        return new $AutoValue_MarriageData.GsonTypeAdapter(gson);
    }
}
