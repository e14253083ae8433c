/*
 * Holds a numeric id plus three optional strings, fixed at construction, and compares, hashes and
 * prints them as a value.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

abstract class $$AutoValue_VoiceCardInfo extends VoiceCardInfo {
    private final long id;
    private final String name;
    private final String singer;
    private final String content;

    /**
     * No argument is checked, so a card with id 0 and all three strings null is valid.
     */
    $$AutoValue_VoiceCardInfo(
            long id,
            @Nullable String name,
            @Nullable String singer,
            @Nullable String content) {
        this.id = id;
        this.name = name;
        this.singer = singer;
        this.content = content;
    }

    @Override
    public long id() {
        return id;
    }

    @Nullable
    @Override
    public String name() {
        return name;
    }

    @Nullable
    @Override
    public String singer() {
        return singer;
    }

    @Nullable
    @Override
    public String content() {
        return content;
    }

    @Override
    public String toString() {
        return "VoiceCardInfo{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "singer=" + singer + ", "
                + "content=" + content
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VoiceCardInfo) {
            VoiceCardInfo that = (VoiceCardInfo) o;
            // Equality needs the same id and, for each string, either both null or equal text. The
            // other object is read through its accessors, so any VoiceCardInfo implementation
            // qualifies.
            return (this.id == that.id())
                && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                && ((this.singer == null) ? (that.singer() == null) : this.singer.equals(that.singer()))
                && ((this.content == null) ? (that.content() == null) : this.content.equals(that.content()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field. Null strings add 0, so two cards that carry only an id
        // differ in hash solely through that id.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.singer == null) ? 0 : this.singer.hashCode();
        h *= 1000003;
        h ^= (this.content == null) ? 0 : this.content.hashCode();
        return h;
    }
}
