/*
 * Immutable, Parcelable feed tag read from JSON, with id, text, optional desc and banner_url, and
 * a feed count.
 */
package com.dalvebex.model.feed;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TagInfo implements Parcelable {

    public abstract long id();

    public abstract String tag();

    @Nullable
    public abstract String desc();

    @Nullable
    public abstract String banner_url();

    public abstract int feed_count();

    public static TypeAdapter<TagInfo> typeAdapter(Gson gson) {
        return new $AutoValue_TagInfo.GsonTypeAdapter(gson);
    }


    /**
     * Both factories build entries with id -1, empty desc and banner_url, and feed_count 0.
     * createAddInfo uses a fixed label string, while fakeCreateTag uses the caller's text.
     */
    public static TagInfo createAddInfo() {
        return new AutoValue_TagInfo(-1, "\u6dfb\u52a0\u8bdd\u9898", "", "", 0);
    }

    public static TagInfo fakeCreateTag(String tag) {
        return new AutoValue_TagInfo(-1, tag, "", "", 0);
    }
}
