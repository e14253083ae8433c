package com.dalvebex.model.video;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A movie of the movie list.
 */
@AutoValue
public abstract class MovieListData implements Parcelable {

    public abstract long id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String cover_url();

    /** Where the movie plays from. */
    @Nullable
    public abstract String video_url();

    /**
     * A stand-in holding only the id, for opening a movie before its details are loaded.
     */
    public static MovieListData fake(long id) {
        return new AutoValue_MovieListData(id, null, null, null);
    }

    public static TypeAdapter<MovieListData> typeAdapter(Gson gson) {
        return new $AutoValue_MovieListData.GsonTypeAdapter(gson);
    }
}
