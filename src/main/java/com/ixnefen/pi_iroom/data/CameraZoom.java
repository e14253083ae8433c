/*
 * Holds a camera zoom ratio that is written to JSON under the short key "a", for example
 * {"a":1.5}. create builds one, and typeAdapter supplies the Gson converter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class CameraZoom {

    @SerializedName("a")
    public abstract float ratio();

    public static CameraZoom create(float ratio) {
        return new AutoValue_CameraZoom(ratio);
    }

    public static TypeAdapter<CameraZoom> typeAdapter(Gson gson) {
        return new AutoValue_CameraZoom.GsonTypeAdapter(gson);
    }
}
