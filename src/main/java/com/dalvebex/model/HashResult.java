package com.dalvebex.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Hash of a list kept on the server (friends, followings). Callers compare it lower-cased
 * with the hash of their local list.
 */
@AutoValue
public abstract class HashResult {

    public abstract String hash();

    public static TypeAdapter<HashResult> typeAdapter(Gson gson) {
        return new AutoValue_HashResult.GsonTypeAdapter(gson);
    }
}
