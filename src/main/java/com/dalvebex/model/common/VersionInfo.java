package com.dalvebex.model.common;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The latest version of the app the server offers, and whether updating to it is required.
 */
@AutoValue
public abstract class VersionInfo implements Parcelable {

    public abstract boolean force_update();

    public abstract Info info();

    public static TypeAdapter<VersionInfo> typeAdapter(Gson gson) {
        return new $AutoValue_VersionInfo.GsonTypeAdapter(gson);
    }

    /**
     * The version itself: its code and name, what it brings, and where to download it.
     */
    @AutoValue
    public abstract static class Info implements Parcelable {

        public abstract int version_code();

        @Nullable
        public abstract String version_name();

        @Nullable
        public abstract String title();

        @Nullable
        public abstract String content();

        @Nullable
        public abstract String download_url();

        public static TypeAdapter<Info> typeAdapter(Gson gson) {
            return new $AutoValue_VersionInfo_Info.GsonTypeAdapter(gson);
        }
    }
}
