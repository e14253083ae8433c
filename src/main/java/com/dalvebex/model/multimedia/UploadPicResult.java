/*
 * Result of a picture upload, holding the nullable URL; its Gson adapter maps it to and from the
 * JSON key pic_url.
 */
package com.dalvebex.model.multimedia;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Where an uploaded picture can be fetched.
 */
@AutoValue
public abstract class UploadPicResult {

    @Nullable
    public abstract String getPic_url();

    /**
     * Each call builds a new adapter bound to the Gson passed in.
     */
    public static TypeAdapter<UploadPicResult> typeAdapter(Gson gson) {
        return new AutoValue_UploadPicResult.GsonTypeAdapter(gson);
    }
}
