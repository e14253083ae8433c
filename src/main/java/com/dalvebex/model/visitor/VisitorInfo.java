package com.dalvebex.model.visitor;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How many users visited a profile, and how many of them are new since the last look.
 */
@AutoValue
public abstract class VisitorInfo {

    public abstract int visitor_count();

    public abstract int visitor_newly_count();

    public static TypeAdapter<VisitorInfo> typeAdapter(Gson gson) {
        return new AutoValue_VisitorInfo.GsonTypeAdapter(gson);
    }
}
