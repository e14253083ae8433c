/*
 * Pairs a uid with its list of username effect strings, converted through the Gson adapter that
 * typeAdapter returns.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

public abstract class ColorfulName {

    public static TypeAdapter<ColorfulName> typeAdapter(Gson gson) {
        return new AutoValue_ColorfulName.GsonTypeAdapter(gson);
    }

    public abstract long uid();

    public abstract List<String> username_effect();
}
