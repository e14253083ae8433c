/*
 * The value base for VersionInfo: a force_update flag paired with a required nested Info. Equality
 * and hashing delegate to Info's own equals and hashCode for the nested part.
 */
package com.dalvebex.model.common;

abstract class $$AutoValue_VersionInfo extends VersionInfo {
    private final boolean force_update;
    private final VersionInfo.Info info;

    $$AutoValue_VersionInfo(
            boolean force_update,
            VersionInfo.Info info) {
        this.force_update = force_update;
        // A null info throws NullPointerException("Null info"), so info can be dereferenced later
        // without checks.
        if (info == null) {
            throw new NullPointerException("Null info");
        }
        this.info = info;
    }

    @Override
    public boolean force_update() {
        return force_update;
    }

    @Override
    public VersionInfo.Info info() {
        return info;
    }

    @Override
    public String toString() {
        return "VersionInfo{"
                + "force_update=" + force_update + ", "
                + "info=" + info
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VersionInfo) {
            VersionInfo that = (VersionInfo) o;
            return (this.force_update == that.force_update())
                && (this.info.equals(that.info()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A boolean contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h ^= this.force_update ? 1231 : 1237;
        h *= 1000003;
        // Delegates to Info.hashCode, so VersionInfo objects that are equal in the sense of equals
        // also hash alike, as long as Info keeps its own equals and hashCode consistent.
        h ^= this.info.hashCode();
        return h;
    }
}
