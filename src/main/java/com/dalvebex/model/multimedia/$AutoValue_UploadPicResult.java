/*
 * Immutable holder for one nullable picture URL, with value-based equals, hashCode and toString.
 */
package com.dalvebex.model.multimedia;

import android.support.annotation.Nullable;

abstract class $AutoValue_UploadPicResult extends UploadPicResult {
    private final String getPic_url;

    $AutoValue_UploadPicResult(
            @Nullable String getPic_url) {
        this.getPic_url = getPic_url;
    }

    @Override
    @Nullable
    public String getPic_url() {
        return this.getPic_url;
    }

    @Override
    public String toString() {
        return "UploadPicResult{"
                + "getPic_url=" + getPic_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UploadPicResult) {
            UploadPicResult that = (UploadPicResult) o;
            // Two results are equal when both URLs are null or when the strings match.
            return ((this.getPic_url == null) ? (that.getPic_url() == null) : this.getPic_url.equals(that.getPic_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null URL the hash is 1 * 1000003 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (this.getPic_url == null) ? 0 : this.getPic_url.hashCode();
        return h;
    }
}
