/*
 * The value base for VersionInfo.Info: an int version_code plus four nullable strings, with
 * field-wise equality, hashing and text. Nothing is validated, so any version_code and any null
 * string are stored as given. equals accepts any VersionInfo.Info and compares it through its
 * accessors.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $$AutoValue_VersionInfo_Info extends VersionInfo.Info {
    /**
     * version_code is primitive and always compared by value. The strings may be null.
     */
    private final int version_code;
    private final String version_name;
    private final String title;
    private final String content;
    private final String download_url;

    $$AutoValue_VersionInfo_Info(
            int version_code,
            @Nullable String version_name,
            @Nullable String title,
            @Nullable String content,
            @Nullable String download_url) {
        this.version_code = version_code;
        this.version_name = version_name;
        this.title = title;
        this.content = content;
        this.download_url = download_url;
    }

    @Override
    public int version_code() {
        return version_code;
    }

    @Nullable
    @Override
    public String version_name() {
        return version_name;
    }

    @Nullable
    @Override
    public String title() {
        return title;
    }

    @Nullable
    @Override
    public String content() {
        return content;
    }

    @Nullable
    @Override
    public String download_url() {
        return download_url;
    }

    @Override
    public String toString() {
        // The text starts with "Info{", without the enclosing VersionInfo name.
        return "Info{"
                + "version_code=" + version_code + ", "
                + "version_name=" + version_name + ", "
                + "title=" + title + ", "
                + "content=" + content + ", "
                + "download_url=" + download_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VersionInfo.Info) {
            VersionInfo.Info that = (VersionInfo.Info) o;
            // The int is compared first. Each string then matches when it is equal or null on both
            // sides.
            return (this.version_code == that.version_code())
                && ((this.version_name == null) ? (that.version_name() == null) : this.version_name.equals(that.version_name()))
                && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                && ((this.content == null) ? (that.content() == null) : this.content.equals(that.content()))
                && ((this.download_url == null) ? (that.download_url() == null) : this.download_url.equals(that.download_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The int is xored in directly. For version_code 5 this step gives 1000003 ^ 5 = 1000006.
        // Each later null string then multiplies by 1000003 and xors in 0.
        h ^= this.version_code;
        h *= 1000003;
        h ^= (this.version_name == null) ? 0 : this.version_name.hashCode();
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (this.content == null) ? 0 : this.content.hashCode();
        h *= 1000003;
        h ^= (this.download_url == null) ? 0 : this.download_url.hashCode();
        return h;
    }
}
