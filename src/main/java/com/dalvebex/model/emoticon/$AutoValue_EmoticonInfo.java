/*
 * Holds an emoticon's url, type and result_url, each of which may be null, and gives the value its
 * identity. equals, hashCode and toString all cover all three fields, in the same order as the
 * constructor.
 */
package com.dalvebex.model.emoticon;

import android.support.annotation.Nullable;

abstract class $AutoValue_EmoticonInfo extends EmoticonInfo {
    private final String url;
    private final String type;
    private final String result_url;

    $AutoValue_EmoticonInfo(
            @Nullable String url,
            @Nullable String type,
            @Nullable String result_url) {
        this.url = url;
        this.type = type;
        this.result_url = result_url;
    }

    @Override
    @Nullable
    public String url() {
        return this.url;
    }

    @Override
    @Nullable
    public String type() {
        return this.type;
    }

    @Override
    @Nullable
    public String result_url() {
        return this.result_url;
    }

    @Override
    public String toString() {
        return "EmoticonInfo{"
                + "url=" + url
                + ", type=" + type
                + ", result_url=" + result_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EmoticonInfo) {
            EmoticonInfo that = (EmoticonInfo) o;
            // Compares against any EmoticonInfo through its accessors, field by field. It stops at
            // the first mismatch, and a null matches only another null.
            return ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
                    && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                    && ((this.result_url == null) ? (that.result_url() == null) : this.result_url.equals(that.result_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplying before each XOR makes the result depend on field order. For example, url "a"
        // with type null gives a different hash from url null with type "a".
        int h = 1;
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (this.result_url == null) ? 0 : this.result_url.hashCode();
        return h;
    }
}
