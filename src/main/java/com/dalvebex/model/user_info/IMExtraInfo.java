/*
 * Immutable AutoValue record of an IMExtra row, holding a uid and its creation and update times.
 * It implements the SQLDelight model so IMExtraDbAccessor can map and marshal it. create forwards
 * its arguments to the generated constructor, and typeAdapter supplies a Gson adapter.
 */
package com.dalvebex.model.user_info;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.user_info.types.IMExtraModel;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class IMExtraInfo implements IMExtraModel, Parcelable {


    public static IMExtraInfo create(
            long uid,
            ZonedDateTime created_at,
            ZonedDateTime updated_at) {

        return new AutoValue_IMExtraInfo(
                uid,
                created_at,
                updated_at
        );
    }

    public static TypeAdapter<IMExtraInfo> typeAdapter(Gson gson) {
        return new $AutoValue_IMExtraInfo.GsonTypeAdapter(gson);
    }
}
