/*
 * Immutable gift entry read from JSON: an icon URL, a name and a count.
 */
package com.dalvebex.model.feed;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class FeedGift {

    public abstract String icon_url();

    public abstract String name();

    public abstract int count();


    public static TypeAdapter<FeedGift> typeAdapter(Gson gson) {
        return new AutoValue_FeedGift.GsonTypeAdapter(gson);
    }

}
