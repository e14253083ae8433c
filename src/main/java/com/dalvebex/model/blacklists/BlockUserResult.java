package com.dalvebex.model.blacklists;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Answer to POST /blacklists/: the uid that is now blocked.
 */
@AutoValue
public abstract class BlockUserResult {

    public abstract long blocked_uid();

    public static TypeAdapter<BlockUserResult> typeAdapter(Gson gson) {
        return new AutoValue_BlockUserResult.GsonTypeAdapter(gson);
    }
}
