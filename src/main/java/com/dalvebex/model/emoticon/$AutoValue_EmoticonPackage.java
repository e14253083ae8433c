/*
 * Holds an emoticon package's id, name, icon URL and emoticon list, each of which may be null,
 * with value equality over all four fields. The list takes part in equals, hashCode and toString
 * through its own methods.
 */
package com.dalvebex.model.emoticon;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_EmoticonPackage extends EmoticonPackage {
    private final String id;
    private final String name;
    private final String icon_url;
    /**
     * Stored as passed, not copied, so later changes to the caller's list show up through
     * emoticons(), equals and hashCode.
     */
    private final List<EmoticonInfo> emoticons;

    $AutoValue_EmoticonPackage(
            @Nullable String id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable List<EmoticonInfo> emoticons) {
        this.id = id;
        this.name = name;
        this.icon_url = icon_url;
        this.emoticons = emoticons;
    }

    @Override
    @Nullable
    public String id() {
        return this.id;
    }

    @Override
    @Nullable
    public String name() {
        return this.name;
    }

    @Override
    @Nullable
    public String icon_url() {
        return this.icon_url;
    }

    @Override
    @Nullable
    public List<EmoticonInfo> emoticons() {
        return this.emoticons;
    }

    @Override
    public String toString() {
        return "EmoticonPackage{"
                + "id=" + id
                + ", name=" + name
                + ", icon_url=" + icon_url
                + ", emoticons=" + emoticons
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EmoticonPackage) {
            EmoticonPackage that = (EmoticonPackage) o;
            // The emoticons check relies on List.equals, so it compares element by element in
            // order. The same emoticons in a different order make the packages unequal.
            return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                    && ((this.emoticons == null) ? (that.emoticons() == null) : this.emoticons.equals(that.emoticons()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the four fields in constructor order, with null counted as 0. The list contributes
        // its own hashCode, which changes if the list is changed after construction.
        int h = 1;
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        h ^= (this.emoticons == null) ? 0 : this.emoticons.hashCode();
        return h;
    }
}
