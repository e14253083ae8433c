/*
 * Describes a danmu style that is read through its AutoValue Gson adapter and passed around as a
 * Parcelable. withText builds a copy of a style carrying one line of text.
 */
package com.dalvebex.model.game_live;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A bullet-comment (danmu) style that can be bought or used in a room. Styles are the same style when
 * their ids are equal.
 */
@AutoValue
public abstract class DanmuStyleInfo implements Parcelable {

    @Nullable
    public abstract String id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String color();

    @Nullable
    public abstract String currency();

    public abstract int coin_amount();

    public abstract String theme_background_url();

    public abstract String theme_background_url_ios();

    public abstract int rate();

    public abstract boolean room_whole();

    @Nullable
    public abstract String danmu_txt();

    public abstract int remaining_times();

    @Nullable
    public abstract String origin();

    @Nullable
    public abstract String theme_type();

    public abstract boolean has_comment_area();

    public abstract int vip_level();

    @Nullable
    public abstract List<String> text_effect();

    /** The style carrying a line of text, as a danmu is sent. */
    public static DanmuStyleInfo withText(DanmuStyleInfo style, String text) {
        // Every value of style passes through unchanged except danmu_txt, which becomes text. The
        // result still equals style, because equals compares ids only.
        return new AutoValue_DanmuStyleInfo(style.id(), style.name(), style.color(), style.currency(),
                style.coin_amount(), style.theme_background_url(), style.theme_background_url_ios(), style.rate(),
                style.room_whole(), text, style.remaining_times(), style.origin(), style.theme_type(),
                style.has_comment_area(), style.vip_level(), style.text_effect());
    }

    public static TypeAdapter<DanmuStyleInfo> typeAdapter(Gson gson) {
        return new $AutoValue_DanmuStyleInfo.GsonTypeAdapter(gson);
    }

    @Override
    public boolean equals(Object o) {
        // All other fields are ignored, so two styles with different names or prices but the same
        // id are equal. Two styles with null ids are also equal, since TextUtils.equals treats two
        // nulls as equal.
        return o instanceof DanmuStyleInfo && TextUtils.equals(((DanmuStyleInfo) o).id(), id());
    }

    @Override
    public int hashCode() {
        // Only id is hashed, matching equals; a null id hashes to 0.
        return id() == null ? 0 : id().hashCode();
    }
}
