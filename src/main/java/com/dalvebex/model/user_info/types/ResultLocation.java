/*
 * Gson-serializable location result for one user: uid, update time, and latitude and longitude as
 * floats.
 */
package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class ResultLocation {

    public abstract long uid();

    public abstract ZonedDateTime updated_at();

    public abstract float lat();

    public abstract float lon();

    public static TypeAdapter<ResultLocation> typeAdapter(Gson gson) {
        return new AutoValue_ResultLocation.GsonTypeAdapter(gson);
    }
}
