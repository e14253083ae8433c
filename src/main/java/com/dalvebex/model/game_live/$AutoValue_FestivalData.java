/*
 * Holds three nullable strings, name, zip_url and audio_url, in final fields, implements
 * FestivalData's accessors, and defines toString, equals and hashCode over all three values.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $AutoValue_FestivalData extends FestivalData {
    private final String name;
    private final String zip_url;
    private final String audio_url;

    $AutoValue_FestivalData(
            @Nullable String name,
            @Nullable String zip_url,
            @Nullable String audio_url) {
        this.name = name;
        this.zip_url = zip_url;
        this.audio_url = audio_url;
    }

    @Nullable
    @Override
    public String name() {
        return name;
    }

    @Nullable
    @Override
    public String zip_url() {
        return zip_url;
    }

    @Nullable
    @Override
    public String audio_url() {
        return audio_url;
    }

    @Override
    public String toString() {
        // A null field prints as the text null, the same as a string whose content is null.
        return "FestivalData{"
                + "name=" + name + ", "
                + "zip_url=" + zip_url + ", "
                + "audio_url=" + audio_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FestivalData) {
            FestivalData that = (FestivalData) o;
            // Equal only when all three strings match by equals or are both null; the other object
            // is read through its accessors.
            return ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                && ((this.zip_url == null) ? (that.zip_url() == null) : this.zip_url.equals(that.zip_url()))
                && ((this.audio_url == null) ? (that.audio_url() == null) : this.audio_url.equals(that.audio_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null fields add 0 after each multiply, so all instances whose fields are all null share
        // one hash value.
        int h = 1;
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.zip_url == null) ? 0 : this.zip_url.hashCode();
        h *= 1000003;
        h ^= (this.audio_url == null) ? 0 : this.audio_url.hashCode();
        return h;
    }
}
